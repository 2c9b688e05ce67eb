/*
 * Factory interface whose single method builds an m0_2 from a storage manager, a module
 * descriptor, class descriptor factories, two hv delegates and a boolean. The nested a_3
 * singleton, exposed as a_5, returns an implementation through b. b is built from the loader
 * object a.b, which finds the implementation with ServiceLoader.
 */
package cv;

import collections.s_2;
import model.descriptors.h0_2;
import model.descriptors.m0_2;

import java.util.ServiceLoader;

public interface a_2 {
    a_3 a_5 = a_3.a_5;

    m0_2 a(
        vw.n_2 storageManager,
        h0_2 moduleDescriptor,
        Iterable<? extends hv.b_2> classDescriptorFactories,
        hv.c_2 counterDelegate,
        hv.a_2 additionalClassPartsProvider,
        boolean flag);

    final class a_3 {
        static final a_3 a_5 = new a_3();

        private static final cu.i_2<a_2> b = cu.j_2.a(cu.m_2.PUBLICATION, a.b);

        private a_3() {
        }

        public final a_2 a() {
            return b.getValue();
        }

        // Loads the first a_2 implementation registered through ServiceLoader.
        static final class a extends pu.n_2<a_2> implements ou.a_2<a_2> {
            public static final a b = new a();

            a() {
                super(0);
            }

            @Override
            public final a_2 h() {
                // ServiceLoader reads META-INF/services entries named after this interface, using
                // the interface's own class loader.
                ServiceLoader<a_2> loader = ServiceLoader.load(a_2.class, a_2.class.getClassLoader());
                pu.l_2.e(loader, "implementations");
                // A null result from s_2.Y means no implementation was registered, which ends in
                // the IllegalStateException below.
                a_2 implementation = (a_2) s_2.Y(loader);
                if (implementation == null) {
                    throw new IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");
                }
                return implementation;
            }
        }
    }
}
