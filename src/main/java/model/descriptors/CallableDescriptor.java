/*
 * Callable descriptor type that combines n_2, q_2 and substitution through c1_2 with accessors for
 * lists of x0_2 and j1_2, type parameters, other callables from d() and a ww.e0_2. a_3 is the
 * typed key that L0 takes.
 */
package model.descriptors;

import java.util.Collection;
import java.util.List;

public interface CallableDescriptor extends n_2, q_2, c1_2<CallableDescriptor> {
    List<x0_2> D0();

    <V> V L0(a_3<V> key);

    x0_2 P();

    x0_2 T();

    CallableDescriptor a_6();

    Collection<? extends CallableDescriptor> d();

    ww.e0_2 e();

    List<f1_2> getTypeParameters();

    List<j1_2> l();

    boolean o0();

    interface a_3<V> {}
}
