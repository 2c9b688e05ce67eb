/*
 * Module interface extending m_2: capability lookup by g0_2 key, a list of other h0_2 modules,
 * package lookup by ew.c_2 and filtered subpackage names, plus static helpers in a_2.
 */
package model.descriptors;

import java.util.Collection;
import java.util.List;

public interface h0_2 extends m_2 {
    <T> T C(g0_2<T> capability);

    List<h0_2> F0();

    boolean P0(h0_2 other);

    q0_2 c0(ew.c_2 packageName);

    cv.h_2 r();

    Collection<ew.c_2> t(ew.c_2 packageName, ou.l_2<? super ew.f_2, Boolean> filter);

    final class a_2 {
        /**
         * Dispatches to visitor.m with the module and data.
         */
        public static <R, D> R a(h0_2 module, o_2<R, D> visitor, D data) {
            pu.l_2.f(visitor, "visitor");
            return visitor.m(module, data);
        }

        /**
         * Returns null whatever module it is given.
         */
        public static m_2 b(h0_2 module) {
            return null;
        }
    }
}
