/*
 * Extends n_2 and q_2 with three boolean flags and accessors returning u_2 and e0_2.
 */
package model.descriptors;

public interface d0_2 extends n_2, q_2 {
    boolean f0();

    @Override
    u_2 h();

    boolean h0();

    boolean r0();

    e0_2 w();
}
