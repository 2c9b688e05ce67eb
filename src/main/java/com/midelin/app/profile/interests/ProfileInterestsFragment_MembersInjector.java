/*
 * Fills three fields of an existing ProfileInterestsFragment. injectMembers pulls one value from
 * each stored provider and hands it to the matching static setter, which writes the field
 * directly.
 */
package com.midelin.app.profile.interests;

import com.midelin.app.topic.UnfollowConfirmationDialogProvider;
import com.cydanix.commons.recycler.adapter.Adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileInterestsFragment_MembersInjector implements MembersInjector<ProfileInterestsFragment> {
  private final Provider<Adapter> adapterProvider;

  private final Provider<ProfileInterestsPresenter> presenterProvider;

  private final Provider<UnfollowConfirmationDialogProvider> unfollowConfirmationDialogProvider;

  /**
   * The providers are only stored here, and nothing is requested from them until injectMembers
   * runs.
   */
  public ProfileInterestsFragment_MembersInjector(Provider<Adapter> adapterProvider,
      Provider<ProfileInterestsPresenter> presenterProvider,
      Provider<UnfollowConfirmationDialogProvider> unfollowConfirmationDialogProvider) {
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
    this.unfollowConfirmationDialogProvider = unfollowConfirmationDialogProvider;
  }

  public static MembersInjector<ProfileInterestsFragment> create(
      Provider<Adapter> adapterProvider, Provider<ProfileInterestsPresenter> presenterProvider,
      Provider<UnfollowConfirmationDialogProvider> unfollowConfirmationDialogProvider) {
    return new ProfileInterestsFragment_MembersInjector(adapterProvider, presenterProvider, unfollowConfirmationDialogProvider);
  }

  /**
   * Each provider's get is called once per injection, in the order adapter, presenter, dialog
   * provider. If one throws, the later fields are left untouched.
   */
  @Override
  public void injectMembers(ProfileInterestsFragment instance) {
    injectAdapter(instance, adapterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectUnfollowConfirmationDialogProvider(instance, unfollowConfirmationDialogProvider.get());
  }

  /**
   * The static setters assign the fragment's fields directly, so those fields must stay visible to
   * this package. Each setter can also be called alone to set just one field.
   */
  public static void injectAdapter(ProfileInterestsFragment instance, Adapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectPresenter(ProfileInterestsFragment instance,
      ProfileInterestsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUnfollowConfirmationDialogProvider(ProfileInterestsFragment instance,
      UnfollowConfirmationDialogProvider unfollowConfirmationDialogProvider) {
    instance.unfollowConfirmationDialogProvider = unfollowConfirmationDialogProvider;
  }
}
