/*
 * Gives a declaration's containing file as b1_2. The constant a is a placeholder whose toString is
 * "NO_SOURCE" and whose file is b1_2.a.
 */
package model.descriptors;

public interface SourceElement {

    SourceElement a = new SourceElement() {
        // Builds the standard @NotNull return-violation message for getContainingFile and throws
        // it as an IllegalStateException.
        private static void d(int i) {
            String s = String.format("@NotNull method %s.%s must not return null",
                    "kotlin/reflect/jvm/internal/impl/descriptors/SourceElement$1", "getContainingFile");
            throw new IllegalStateException(s);
        }

        @Override
        public b1_2 getContainingFile() {
            b1_2 file = b1_2.a;
            // This branch is reached only if b1_2.a were null; the interface initializer shown
            // sets it to an instance.
            if (file == null) {
                d(0);
            }
            return file;
        }

        @Override
        public String toString() {
            return "NO_SOURCE";
        }
    };

    b1_2 getContainingFile();
}
