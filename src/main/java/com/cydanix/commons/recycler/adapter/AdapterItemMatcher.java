/*
 * Predicate that tests whether an AdapterItem meets some condition.
 */
package com.cydanix.commons.recycler.adapter;

public interface AdapterItemMatcher {
    boolean isMatching(AdapterItem item);
}
