/*
 * Looks up a notifier capability on a module through a g0_2 key and calls it with that module; if
 * the module returns none, it throws a0_2 naming the module.
 */
package model.descriptors;

public final class b0_2 {
    private static final g0_2<c0_2> a = new g0_2<>("InvalidModuleNotifier");

    public static final void a(h0_2 module) {
        pu.l_2.f(module, "<this>");
        c0_2 notifier = module.C(b0_2.a);
        cu.y_2 result;
        if (notifier != null) {
            notifier.a(module);
            result = cu.y_2.a;
        } else {
            result = null;
        }
        // result is null only when C returned no notifier, so a module that has one returns
        // normally after being notified.
        if (result == null) {
            throw new a0_2("Accessing invalid module descriptor " + module);
        }
    }
}
