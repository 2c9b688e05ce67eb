package cv;

import collections.s_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds class ids built from the primitive type names and the string, boolean and enum names.
 */
public final class c_2 {

    /**
     * Contains a set of class ids.
     */
    private static final Set<ew.b_2> b;

    static {
        Iterable types = i_2.f;
        Collection primitiveFqNames = new ArrayList<>(s_2.u(types, 10));
        for (i_2 type : (Iterable<i_2>) types) {
            primitiveFqNames.add(k_2.c(type));
        }

        ew.c_2 stringFqName = k_2.a_2.h.l();
        pu.l_2.e(stringFqName, "string.toSafe()");
        // Appends the string, boolean and enum names, in that order, after the primitive names.
        List values = s_2.s0(primitiveFqNames, stringFqName);

        ew.c_2 booleanFqName = k_2.a_2.j.l();
        pu.l_2.e(booleanFqName, "_boolean.toSafe()");
        values = s_2.s0(values, booleanFqName);

        ew.c_2 enumFqName = k_2.a_2.s.l();
        pu.l_2.e(enumFqName, "_enum.toSafe()");
        values = s_2.s0(values, enumFqName);

        // LinkedHashSet keeps that order and drops duplicate class ids.
        LinkedHashSet<ew.b_2> result = new LinkedHashSet<>();
        for (ew.c_2 fqName : (Iterable<ew.c_2>) values) {
            result.add(ew.b_2.m(fqName));
        }
        b = result;
    }

    /**
     * Singleton object.
     */
    public static final c_2 a = new c_2();

    /**
     * Provides the set of class ids.
     *
     * @return class ids.
     */
    public final Set<ew.b_2> a() {
        // a() and b() return the same set instance, not a copy.
        return b;
    }

    /**
     * Provides the set of class ids.
     *
     * @return class ids.
     */
    public final Set<ew.b_2> b() {
        return b;
    }

    private c_2() {}
}
