/*
 * Extends h_2 and ax.o_2 with an index, a list of upper bounds, boolean flags and an n() narrowed
 * to ww.e1_2.
 */
package model.descriptors;

import java.util.List;

import ww.r1_2;

public interface f1_2 extends h_2, ax.o_2 {
    boolean D();

    vw.n_2 Q();

    boolean V();

    f1_2 a();

    int getIndex();

    List<ww.e0_2> getUpperBounds();

    @Override
    ww.e1_2 n();

    r1_2 q();
}
