/*
 * Marker interface that extends l0_2 and declares no members of its own.
 */
package cv;

import model.descriptors.l0_2;

public interface b_2 extends l0_2 {
}
