/*
 * Stores per-site category data in one private SharedPreferences file as Moshi JSON strings. The
 * cached categories and the selected category ids each sit under a key made of a fixed prefix plus
 * the site id. The save methods serialize and write with apply. The load methods check the key
 * first and return an empty value when the key is absent or its JSON cannot be parsed. clear wipes
 * the whole file, which removes the data for every site at once.
 */
package com.cydanix.discussions.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.cydanix.discussions.categories.CachedCategories;
import com.cydanix.discussions.categories.CategoryStorage;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class SharedPreferencesCategoryStorage implements CategoryStorage {

    private final static String SHARED_PREFS_NAME = "CategoryManager";
    private final static String KEY_CATEGORIES = "categories";
    private final static String KEY_SELECTED_CATEGORY_IDS = "selectedIds";

    private final JsonAdapter<CachedCategories> cachedCategoriesAdapter;
    /**
     * Built with Types.newParameterizedType because Set<String> loses its element type at runtime,
     * and Moshi needs that type to choose the element adapter.
     */
    private final JsonAdapter<Set<String>> stringSetAdapter;
    private final Context context;

    public SharedPreferencesCategoryStorage(Context context, Moshi moshi) {
        this.context = context;
        stringSetAdapter = moshi.adapter(Types.newParameterizedType(Set.class, String.class));
        cachedCategoriesAdapter = moshi.adapter(CachedCategories.class);
    }

    @Override
    public void saveCategories(String siteId, CachedCategories cachedCategories) {
        String jsonCategories = cachedCategoriesAdapter.toJson(cachedCategories);
        // apply writes to disk in the background, but SharedPreferences updates its in-memory copy
        // at once, so a load right after a save already sees the new JSON.
        getSharedPreferences()
                .edit()
                .putString(getCategoriesKey(siteId), jsonCategories)
                .apply();
    }

    @Override
    public CachedCategories loadCategories(String siteId) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        String savedCachedCategoriesKey = getCategoriesKey(siteId);
        if (sharedPreferences.contains(savedCachedCategoriesKey)) {
            String jsonCachedCategories = sharedPreferences.getString(savedCachedCategoriesKey,
                    null);
            try {
                // A stored JSON null makes fromJson return null rather than throw. Only an
                // IOException, such as malformed JSON, falls back to EMPTY_CATEGORIES.
                return cachedCategoriesAdapter.fromJson(jsonCachedCategories);
            } catch (IOException exception) {
                return CachedCategories.EMPTY_CATEGORIES;
            }
        }

        return CachedCategories.EMPTY_CATEGORIES;
    }

    @Override
    public void saveSelectedCategoryIds(String siteId, Set<String> selectedCategoryIds) {
        String jsonSelectedIds = stringSetAdapter.toJson(selectedCategoryIds);
        getSharedPreferences()
                .edit()
                .putString(getSelectedCategoryIdsKey(siteId), jsonSelectedIds)
                .apply();
    }

    @Override
    public Set<String> loadSelectedCategoryIds(String siteId) {
        SharedPreferences sharedPreferences = getSharedPreferences();
        String selectedCategoryIdsKey = getSelectedCategoryIdsKey(siteId);
        if (sharedPreferences.contains(selectedCategoryIdsKey)) {
            String jsonSelectedCategoryIds = sharedPreferences.getString(selectedCategoryIdsKey,
                    null);
            try {
                return stringSetAdapter.fromJson(jsonSelectedCategoryIds);
            } catch (IOException exception) {
                // A new empty set is returned each time, so a caller can add to it without
                // affecting later loads.
                return new HashSet<>();
            }
        }

        return new HashSet<>();
    }

    @Override
    public void clear() {
        getSharedPreferences().edit().clear().apply();
    }

    private String getCategoriesKey(String siteId) {
        // Keys are the prefix plus the site id with no separator. For example, site id "42" gives
        // "categories42", and a null siteId gives "categoriesnull".
        return KEY_CATEGORIES + siteId;
    }

    private String getSelectedCategoryIdsKey(String siteId) {
        return KEY_SELECTED_CATEGORY_IDS + siteId;
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }
}
