/*
 * Dagger subcomponent that injects WikiGalleryFragment. Its builder takes a
 * WikiGalleryFragmentModule, which is built around the fragment instance and passes it to the
 * FragmentModule base constructor.
 */
package com.cydanix.commons.gallery;

import com.cydanix.commons.di.FragmentComponentBuilder;
import com.cydanix.commons.di.fragment.FragmentComponent;
import com.cydanix.commons.di.fragment.FragmentModule;

import dagger.Subcomponent;

@Subcomponent(modules = {WikiGalleryFragmentComponent.WikiGalleryFragmentModule.class})
public interface WikiGalleryFragmentComponent extends
    FragmentComponent<com.cydanix.commons.gallery.WikiGalleryFragment> {


  @Subcomponent.Builder
  interface Builder extends
      FragmentComponentBuilder<WikiGalleryFragmentModule, com.cydanix.commons.gallery.WikiGalleryFragmentComponent> {

  }

  @dagger.Module
  class WikiGalleryFragmentModule extends FragmentModule<com.cydanix.commons.gallery.WikiGalleryFragment> {

    /**
     * The constructor needs the fragment itself, so a module is created for each fragment
     * instance.
     */
    WikiGalleryFragmentModule(com.cydanix.commons.gallery.WikiGalleryFragment fragment) {
      super(fragment);
    }

  }
}
