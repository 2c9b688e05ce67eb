/*
 * Callback for reading and changing the sort type of each category and reporting filter clicks.
 */
package com.cydanix.discussions.post.threadlist.filter;

import com.cydanix.discussions.data.SortType;

public interface FilterCallback {
  SortType getSortType(String categoryId);

  void onFilterClicked();

  void onSortTypeChanged(SortType sortType, String categoryId);
}
