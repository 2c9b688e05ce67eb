/*
 * Single-method hook that b0_2.a calls with the module it was found on.
 */
package model.descriptors;

public interface c0_2 {
    void a(h0_2 module);
}
