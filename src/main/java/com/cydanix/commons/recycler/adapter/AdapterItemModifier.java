/*
 * Maps an AdapterItem to an AdapterItem, possibly a replacement instance.
 */
package com.cydanix.commons.recycler.adapter;

public interface AdapterItemModifier {
    AdapterItem apply(AdapterItem item);
}
