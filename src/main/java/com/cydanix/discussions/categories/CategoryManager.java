/*
 * Routes every category query and selection command to a per-site CategoryManagerForSiteId,
 * creating it on the first request for that site and keeping it afterwards. All site managers
 * share the storage, cache settings, fetch factory and schedulers passed to the constructor. Each
 * public method only resolves the site's manager and returns its observable or observer, so list
 * and selection state is kept per site. Creating a site manager reads storage and may start a
 * fetch, so the first call for a site has side effects.
 */
package com.cydanix.discussions.categories;

import com.cydanix.discussions.data.Category;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.cydanix.discussions.shared.DisPreconditions.checkNotEmpty;
import static com.cydanix.discussions.shared.DisPreconditions.checkNotNull;

public class CategoryManager {

    private final CategoryStorage categoryStorage;
    private final Scheduler ioScheduler;
    private final Scheduler mainThreadScheduler;
    private final CategoryListObservableFactory categoryListObservableFactory;
    private final CacheInfo cacheInfo;
    /**
     * Keyed by site id; entries are never removed, so a site's subjects and subscriptions live as
     * long as this manager. The plain HashMap has no locking of its own.
     */
    private final Map<String, CategoryManagerForSiteId> categoryManagers = new HashMap<>();

    public CategoryManager(
        CategoryStorage categoryStorage,
        CacheInfo cacheInfo,
        CategoryListObservableFactory categoryListObservableFactory,
        Scheduler ioScheduler,
        Scheduler mainThreadScheduler) {

        this.categoryStorage = checkNotNull(categoryStorage);
        this.categoryListObservableFactory = checkNotNull(categoryListObservableFactory);
        this.cacheInfo = cacheInfo;
        this.ioScheduler = checkNotNull(ioScheduler);
        this.mainThreadScheduler = checkNotNull(mainThreadScheduler);

    }

    private CategoryManagerForSiteId getCategoryManagerForSiteId(String siteId) {
        // Validates the site id before it becomes a map key and a storage key.
        checkNotEmpty(siteId);
        // Only the first call for a site builds a manager; later calls reuse it, so all
        // subscribers for a site see the same subjects.
        if (!categoryManagers.containsKey(siteId)) {
            categoryManagers.put(siteId, new CategoryManagerForSiteId(
                siteId,
                categoryStorage,
                cacheInfo,
                categoryListObservableFactory,
                ioScheduler,
                mainThreadScheduler));
        }
        return categoryManagers.get(siteId);
    }

    public Observable<List<Category>> categoryListObservable(String siteId) {
        return getCategoryManagerForSiteId(siteId).categoryListObservable();
    }

    /**
     * This emits category list with selection status if category list is not empty
     */
    public Observable<List<CategoryItem>> categoryListWithSelectionObservable(String siteId) {
        return getCategoryManagerForSiteId(siteId).categoryListWithSelectionObservable();
    }

    public Observable<Boolean> categoriesVisibilityObservable(String siteId) {
        return getCategoryManagerForSiteId(siteId).categoriesVisibilityObservable();
    }

    /**
     * This emits number of currently selected categories.
     */
    public Observable<Integer> selectedCategoriesCountObservable(String siteId) {
        return getCategoryManagerForSiteId(siteId).selectedCategoriesCountObservable();
    }

    public Observable<Set<Category>> selectedCategoriesObservable(String siteId) {
        return getCategoryManagerForSiteId(siteId).selectedCategoriesObservable();
    }

    /**
     * Sets pushed here replace the whole selection, whereas selectionChangedObserver toggles a
     * single id.
     */
    public Observer<Set<String>> changeSelectedCategoryIdsObserver(String siteId) {
        return getCategoryManagerForSiteId(siteId).changeSelectedCategoryIdsObserver();
    }

    public Observer<String> selectionChangedObserver(String siteId) {
        return getCategoryManagerForSiteId(siteId).selectionChangedObserver();
    }

    /**
     * A created thread's category id clears the selection unless that category is currently
     * selected.
     */
    public Observer<String> threadCreatedObserver(String siteId) {
        return getCategoryManagerForSiteId(siteId).threadCreatedObserver();
    }

    public Observable<Integer> categoryListSizeObservable(String siteId) {
        return getCategoryManagerForSiteId(siteId).categoryListSizeObservable();
    }

}
