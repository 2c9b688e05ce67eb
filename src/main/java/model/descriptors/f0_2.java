package model.descriptors;

public final class f0_2 {
    /**
     * True only when w() is e0_2.FINAL and m() is anything other than f_2.ENUM_CLASS.
     */
    public static final boolean a(e_2 descriptor) {
        pu.l_2.f(descriptor, "<this>");
        return descriptor.w() == e0_2.FINAL && descriptor.m() != f_2.ENUM_CLASS;
    }
}
