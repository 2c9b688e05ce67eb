/*
 * Per-site persistence for the cached category snapshot and the selected category ids, with clear
 * to remove the stored data.
 */
package com.cydanix.discussions.categories;

import java.util.Set;

public interface CategoryStorage {

    CachedCategories loadCategories(String siteId);

    void saveCategories(String siteId, CachedCategories categories);

    Set<String> loadSelectedCategoryIds(String siteId);

    void saveSelectedCategoryIds(String siteId, Set<String> categoryIds);

    void clear();

}
