/*
 * Extends n_2 with accessors returning h_2, ww.e1_2 and ww.m0_2.
 */
package model.descriptors;

public interface h_2 extends n_2 {
    h_2 a();

    ww.e1_2 n();

    ww.m0_2 u();
}
