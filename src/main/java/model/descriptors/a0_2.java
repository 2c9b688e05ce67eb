/*
 * IllegalStateException subclass that b0_2.a throws when a module has no notifier.
 */
package model.descriptors;

public final class a0_2 extends IllegalStateException {
    public a0_2(String message) {
        super(message);
        pu.l_2.f(message, "message");
    }
}
