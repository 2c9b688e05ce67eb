/*
 * Callable descriptor that also has the d0_2 members. It can set its overridden descriptors, make
 * copies through X and reports one of four kinds through m().
 */
package model.descriptors;

import java.util.Collection;

public interface b_2 extends CallableDescriptor, d0_2 {
    void J0(Collection<? extends b_2> overridden);

    b_2 X(m_2 container, e0_2 modality, u_2 visibility, a_2 kind, boolean copyOverrides);

    b_2 a_7();

    @Override
    Collection<? extends b_2> d();

    a_2 m();

    enum a_2 {
        DECLARATION,
        FAKE_OVERRIDE,
        DELEGATION,
        SYNTHESIZED;

        /**
         * True for every kind except FAKE_OVERRIDE.
         */
        public boolean a() {
            return this != FAKE_OVERRIDE;
        }
    }
}
