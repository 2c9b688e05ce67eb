/*
 * Type-parameterised key holding a name that is used only by toString; b0_2 keeps one as its
 * capability key.
 */
package model.descriptors;

public final class g0_2<T> {
    private final String a;

    public g0_2(String name) {
        pu.l_2.f(name, "name");
        a = name;
    }

    @Override
    public String toString() {
        return a;
    }
}
