package com.cydanix.discussions.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* Do not use this class for storing large collections of items or almost all items is loaded into this class. It is nto designed to store persistent data */
public class Cache <T> {

    private final Map<String, List<T>> cachedItems = new HashMap<>();

    public void save(String id, List<T> items) {
        cachedItems.put(id, items);
    }

    /**
     * A read is one-shot: a found entry is removed, so reading the same id again returns an empty
     * list.
     */
    public List<T> read(String id) {
        final List<T> cachedItem = cachedItems.get(id);
        if (cachedItem == null) {
            return Collections.emptyList();
        }
        cachedItems.remove(id);
        return cachedItem;
    }
}
