/*
 * Singleton function on m_2 values that returns true exactly for CallableDescriptor instances;
 * g1_2.d passes it to ix.k_2.B.
 */
package model.descriptors;

final class g1_2$a extends pu.n_2<Boolean> implements ou.l_2<m_2, Boolean> {
    public static final g1_2$a b = new g1_2$a();

    g1_2$a() {
        super(1);
    }

    @Override
    public final Boolean o(m_2 it) {
        pu.l_2.f(it, "it");
        return it instanceof CallableDescriptor;
    }
}
