/*
 * Generic interface whose only method takes a ww.l1_2 substitutor and returns the n_2 type T.
 */
package model.descriptors;

public interface c1_2<T extends n_2> {
    T c_5(ww.l1_2 substitutor);
}
