/*
 * Holds one site's category list and category selection in Rx subjects and derives every view from
 * them. The constructor loads the cached list from storage and either publishes it or, when it is
 * older than the update interval or was saved under another app version, fetches a fresh list,
 * then saves and publishes that, falling back to the cache on error. Selected ids are loaded once,
 * and every later selection is saved on the io scheduler. Toggle and thread-created events feed
 * back into the selection subject, and the public observables combine the list with the selection.
 */
package com.cydanix.discussions.categories;

import com.cydanix.discussions.data.Category;
import com.cydanix.discussions.data.DefaultCategory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.cydanix.discussions.shared.DisPreconditions.checkNotNull;

class CategoryManagerForSiteId {

    /**
     * Starts with the empty placeholder so combineLatest has a list value at once; downstream
     * filters drop it where an empty list should not be emitted.
     */
    private final BehaviorSubject<CachedCategories> categoryItemsSubject =
        BehaviorSubject.createDefault(CachedCategories.EMPTY_CATEGORIES);
    /**
     * Has no default, so getValue stays null until the stored ids are pushed later in the
     * constructor; the toggle and selection checks depend on that push.
     */
    private final BehaviorSubject<Set<String>> selectedCategoryIdsSubject = BehaviorSubject.create();
    private final PublishSubject<String> selectionChangedSubject = PublishSubject.create();
    private final PublishSubject<String> threadCreatedWithCategoryIdSubject = PublishSubject.create();

    public CategoryManagerForSiteId(
        String siteId,
        CategoryStorage categoryStorage,
        CacheInfo cacheInfo,
        CategoryListObservableFactory categoryListObservableFactory,
        Scheduler ioScheduler,
        Scheduler mainThreadScheduler) {

        checkNotNull(categoryStorage);
        checkNotNull(categoryListObservableFactory);
        checkNotNull(ioScheduler);
        checkNotNull(mainThreadScheduler);

        final CachedCategories cachedCategories = categoryStorage.loadCategories(siteId);

        // Example: with an interval of 3600000 ms, a list saved two hours ago is 7200000 ms old,
        // which is greater, so it is fetched again.
        boolean isCacheExpired = System.currentTimeMillis() - cachedCategories.getLastUpdateTime()
            > cacheInfo.getUpdateIntervalMillis();
        // A different stored version forces a fetch even when the cache is still fresh.
        boolean isUpdateNeededAfterReinstall = !cacheInfo.getAppVersion().equals(cachedCategories.getAppVersion());
        if (isCacheExpired || isUpdateNeededAfterReinstall) {
            categoryListObservableFactory.getCategoriesObservable(siteId)
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .map(categories -> {
                    long newLastUpdateTime = getLastUpdateTime(categories);
                    return new CachedCategories(categories, newLastUpdateTime, cacheInfo.getAppVersion());
                })
                .onErrorReturnItem(cachedCategories)
                .subscribe(categories -> {
                    categoryStorage.saveCategories(siteId, categories);
                    categoryItemsSubject.onNext(categories);
                });
        } else {
            categoryItemsSubject.onNext(cachedCategories);
        }

        selectedCategoryIdsSubject.onNext(categoryStorage.loadSelectedCategoryIds(siteId));
        // Every value in the selection, including the load just pushed, is written back to storage
        // on the io scheduler.
        selectedCategoryIdsSubject
            .observeOn(ioScheduler)
            .subscribe(categoryIds -> categoryStorage.saveSelectedCategoryIds(siteId, categoryIds));

        // Toggles the id in a copy of the current set, e.g. {a,b} with b gives {a} and with c
        // gives {a,b,c}; building a new set leaves sets emitted earlier unchanged.
        selectionChangedSubject.map(categoryId -> {
            final Set<String> selectedCategories = new HashSet<>(selectedCategoryIdsSubject.getValue());
            if (selectedCategories.contains(categoryId)) {
                selectedCategories.remove(categoryId);
            } else {
                selectedCategories.add(categoryId);
            }
            return selectedCategories;
        }).subscribe(selectedCategoryIdsSubject);

        threadCreatedWithCategoryIdSubject.subscribe(categoryId -> {
            if (!isCategorySelected(categoryId)) {
                clearSelectedCategories();
            }
        });
    }

    /**
     * A list holding only a DefaultCategory gets time 0, so it counts as expired and is fetched
     * again next time rather than kept for a full interval.
     */
    private long getLastUpdateTime(List<Category> categories) {
        return (categories.size() == 1 && categories.get(0) instanceof DefaultCategory)
            ? 0
            : System.currentTimeMillis();
    }

    private boolean isCategorySelected(String categoryId) {
        for (Category category : categoryItemsSubject.getValue().getCategories()) {
            // An id counts only if it is both selected and present in the current list, so ids
            // left over from an older list do not count.
            if (category.getId().equals(categoryId) && selectedCategoryIdsSubject.getValue().contains(categoryId)) {
                return true;
            }
        }
        return false;
    }

    private void clearSelectedCategories() {
        selectedCategoryIdsSubject.onNext(new HashSet<>());
    }

    public Observable<List<Category>> categoryListObservable() {
        return categoryItemsSubject.map(CachedCategories::getCategories)
            .filter(categories -> !categories.isEmpty());
    }

    public Observable<Integer> categoryListSizeObservable() {
        // Unlike categoryListObservable, this also emits 0 for the empty placeholder.
        return categoryItemsSubject.map(categories -> categories.getCategories().size());
    }

    public Observable<List<CategoryItem>> categoryListWithSelectionObservable() {
        return Observable.combineLatest(categoryItemsSubject, selectedCategoryIdsSubject,
            (categories, selectedCategories) -> {
                List<CategoryItem> categoryItems = new ArrayList<>();
                for (Category category : categories.getCategories()) {
                    boolean selected = selectedCategories.contains(category.getId());
                    CategoryItem item = new CategoryItem(category, selected);
                    categoryItems.add(item);
                }
                return categoryItems;
            })
            .filter(categoryItems -> !categoryItems.isEmpty())
            .distinctUntilChanged();
    }

    public Observable<Boolean> categoriesVisibilityObservable() {
        // True only for two or more categories, so a list with a single category reports false.
        return categoryItemsSubject.map(categories -> categories.getCategories().size() > 1).distinctUntilChanged();
    }


    public Observable<Integer> selectedCategoriesCountObservable() {
        // Counts only selected ids found in the current list, e.g. selection {a,x} against list
        // [a,b] gives 1.
        return Observable.combineLatest(selectedCategoryIdsSubject, categoryItemsSubject,
            (selectedCategories, categories) -> {
                int count = 0;
                for (Category category : categories.getCategories()) {
                    if (selectedCategories.contains(category.getId())) {
                        count++;
                    }
                }
                return count;
            })
            .distinctUntilChanged();
    }

    public Observable<Set<Category>> selectedCategoriesObservable() {
        return Observable.combineLatest(categoryItemsSubject, selectedCategoryIdsSubject,
            (categories, selectedCategoryIds) -> {
                if (categories.getCategories().isEmpty()) {
                    return Collections.<Category>emptySet();
                }

                Set<Category> selectedCategories = new HashSet<>();
                for (Category category : categories.getCategories()) {
                    if (selectedCategoryIds.contains(category.getId())) {
                        selectedCategories.add(category);
                    }
                }
                return selectedCategories;
            })
            .startWith(Collections.<Category>emptySet())
            .distinctUntilChanged();
    }

    public Observer<Set<String>> changeSelectedCategoryIdsObserver() {
        // Returns the subject itself, so sets pushed here replace the selection and are persisted.
        return selectedCategoryIdsSubject;
    }

    public Observer<String> selectionChangedObserver() {
        return selectionChangedSubject;
    }

    public Observer<String> threadCreatedObserver() {
        return threadCreatedWithCategoryIdSubject;
    }
}
