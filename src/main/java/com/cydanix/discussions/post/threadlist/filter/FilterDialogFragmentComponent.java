/*
 * Dagger subcomponent, scoped to FilterDialogScope, that injects a FilterDialogFragment. Its
 * module keeps the theme passed in and turns it into a single scoped DiscussionThemeDecorator.
 * That decorator feeds a CategoryItemFilterManager contributed into a Set<ViewHolderManager>, and
 * the Adapter is built from that set.
 */
package com.cydanix.discussions.post.threadlist.filter;

import com.cydanix.commons.di.FragmentComponentBuilder;
import com.cydanix.commons.di.fragment.FragmentComponent;
import com.cydanix.commons.di.fragment.FragmentModule;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.theme.DiscussionTheme;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.Provides;
import dagger.Subcomponent;
import dagger.multibindings.IntoSet;

import java.util.ArrayList;
import java.util.Set;

@FilterDialogScope
@Subcomponent(modules = FilterDialogFragmentComponent.FilterDialogFragmentModule.class)
public interface FilterDialogFragmentComponent extends FragmentComponent<FilterDialogFragment> {

  @dagger.Module
  class FilterDialogFragmentModule extends FragmentModule<FilterDialogFragment> {
    /**
     * Theme captured at construction. It is the only input to the decorator binding.
     */
    private final DiscussionTheme theme;

    public FilterDialogFragmentModule(FilterDialogFragment fragment, DiscussionTheme theme) {
      super(fragment);
      this.theme = theme;
    }

    @FilterDialogScope
    @Provides
    public DiscussionThemeDecorator provideDiscussionThemeDecorator() {
      // Scoped, so every consumer inside one dialog component receives the same decorator.
      return new DiscussionThemeDecorator(theme);
    }

    @FilterDialogScope
    @Provides
    public Adapter providesAdapter(Set<ViewHolderManager> holderManagerSet) {
      // Copies the multibound set into an ArrayList. The adapter's managers follow the set's
      // iteration order.
      return new Adapter(new ArrayList<ViewHolderManager>(holderManagerSet));
    }

    @FilterDialogScope
    @Provides
    @IntoSet
    public ViewHolderManager providesCategoryItemFilterManager(@FilterDialogScope DiscussionThemeDecorator theme) {
      return new CategoryItemFilterManager(theme);
    }
  }

  @Subcomponent.Builder
  interface Builder extends FragmentComponentBuilder<FilterDialogFragmentModule, FilterDialogFragmentComponent> {
  }
}
