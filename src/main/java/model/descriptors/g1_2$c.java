/*
 * Maps an m_2 to du.s_2.L of its type parameters; the cast to CallableDescriptor throws
 * ClassCastException for any other value.
 */
package model.descriptors;

import java.util.List;

final class g1_2$c extends pu.n_2<ix.h_2<? extends f1_2>> implements ou.l_2<m_2, ix.h_2<? extends f1_2>> {
    public static final g1_2$c b = new g1_2$c();

    g1_2$c() {
        super(1);
    }

    @Override
    public final ix.h_2<f1_2> o(m_2 it) {
        pu.l_2.f(it, "it");
        List<f1_2> typeParameters = ((CallableDescriptor) it).getTypeParameters();
        pu.l_2.e(typeParameters, "it as CallableDescriptor).typeParameters");
        return du.s_2.L(typeParameters);
    }
}
