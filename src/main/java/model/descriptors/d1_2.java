/*
 * Strategy that receives a type constructor, its supertypes, a neighbor function and a loop
 * reporter and returns a collection of supertypes. a_2 is the only implementation shown, and it
 * returns the supertypes unchanged.
 */
package model.descriptors;

import java.util.Collection;

public interface d1_2 {
    Collection<ww.e0_2> a(ww.e1_2 currentTypeConstructor, Collection<? extends ww.e0_2> superTypes,
            ou.l_2<? super ww.e1_2, ? extends Iterable<? extends ww.e0_2>> neighbors,
            ou.l_2<? super ww.e0_2, cu.y_2> reportLoop);

    /**
     * Singleton with a private constructor, reached only through its field a.
     */
    final class a_2 implements d1_2 {
        public static final d1_2.a_2 a = new d1_2.a_2();

        private a_2() {}

        @Override
        public Collection<ww.e0_2> a(ww.e1_2 currentTypeConstructor, Collection<? extends ww.e0_2> superTypes,
                ou.l_2<? super ww.e1_2, ? extends Iterable<? extends ww.e0_2>> neighbors,
                ou.l_2<? super ww.e0_2, cu.y_2> reportLoop) {
            // All four arguments go through pu.l_2.f, but only superTypes affects the result;
            // neighbors and reportLoop are never called.
            pu.l_2.f(currentTypeConstructor, "currentTypeConstructor");
            pu.l_2.f(superTypes, "superTypes");
            pu.l_2.f(neighbors, "neighbors");
            pu.l_2.f(reportLoop, "reportLoop");
            // The cast returns the same collection object the caller passed in, not a copy.
            return (Collection<ww.e0_2>) superTypes;
        }
    }
}
