/*
 * Extends l_2 with two methods returning d_2, one of which takes a ww.l1_2 substitutor.
 */
package model.descriptors;

public interface d_2 extends l_2 {
    d_2 a();

    d_2 c(ww.l1_2 substitutor);
}
