package cv;

import collections.s_2;

import java.util.Set;

/**
 * Checks class descriptors against the class ids held by {@link c_2}.
 */
public final class d_2 {

    /**
     * @param classDescriptor class
     * @return true if classDescriptor passes {@code iw.d_2.x} and {@code g()} of its class id is in the
     * receiver's class ids.
     */
    public static final boolean a(c_2 receiver,
                                  fv.e_2 classDescriptor) {
        pu.l_2.f(receiver, "<this>");
        pu.l_2.f(classDescriptor, "classDescriptor");
        // Descriptors that fail iw.d_2.x return false without looking up a class id.
        if (iw.d_2.x(classDescriptor)) {
            Set<ew.b_2> classIds = receiver.b();
            ew.b_2 classId = mw.a_2.g(classDescriptor);
            // When the descriptor has no class id, null is passed to the membership check.
            if (s_2.N(classIds, classId != null ? classId.g() : null)) {
                return true;
            }
        }
        return false;
    }
}
