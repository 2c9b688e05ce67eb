/*
 * Singleton function that returns true for any m_2 that is not an l_2; g1_2.d passes it to
 * ix.k_2.m.
 */
package model.descriptors;

final class g1_2$b extends pu.n_2<Boolean> implements ou.l_2<m_2, Boolean> {
    public static final g1_2$b b = new g1_2$b();

    g1_2$b() {
        super(1);
    }

    @Override
    public final Boolean o(m_2 it) {
        pu.l_2.f(it, "it");
        return !(it instanceof l_2);
    }
}
