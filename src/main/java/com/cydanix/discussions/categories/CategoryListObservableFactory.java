/*
 * Supplies an Observable of one site's category list, which CategoryManagerForSiteId subscribes to
 * when its cached list is stale.
 */
package com.cydanix.discussions.categories;

import com.cydanix.discussions.data.Category;

import io.reactivex.Observable;

import java.util.List;

public interface CategoryListObservableFactory {

    Observable<List<Category>> getCategoriesObservable(String siteId);

}
