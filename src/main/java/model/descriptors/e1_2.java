/*
 * Extends i_2 with two ww.m0_2 accessors and one accessor returning e_2.
 */
package model.descriptors;

public interface e1_2 extends i_2 {
    ww.m0_2 A0();

    ww.m0_2 M();

    e_2 y();
}
