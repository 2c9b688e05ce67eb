/*
 * Interface with a single name accessor; its shared constant a returns null as the name.
 */
package model.descriptors;

public interface b1_2 {
    b1_2 a = new b1_2() {
        @Override
        public String getName() {
            return null;
        }
    };

    String getName();
}
