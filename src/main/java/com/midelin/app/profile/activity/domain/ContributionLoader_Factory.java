/*
 * Builds ContributionLoader instances from three providers: a PostContributionService, a
 * ContributionListMapper and a ModerationSettingsProvider. get() resolves all three and passes
 * them to newInstance, which is the only place the ContributionLoader constructor is called here.
 * A change to that constructor's parameters must be matched in newInstance, in get() and in the
 * provider fields.
 */
package com.midelin.app.profile.activity.domain;

import com.cydanix.discussions.data.mapper.ContributionListMapper;
import com.cydanix.discussions.post.threadlist.domain.ModerationSettingsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContributionLoader_Factory implements Factory<ContributionLoader> {
  private final Provider<PostContributionService> contributionServiceProvider;

  private final Provider<ContributionListMapper> contributionListMapperProvider;

  private final Provider<ModerationSettingsProvider> moderationSettingsProvider;

  public ContributionLoader_Factory(Provider<PostContributionService> contributionServiceProvider,
      Provider<ContributionListMapper> contributionListMapperProvider,
      Provider<ModerationSettingsProvider> moderationSettingsProvider) {
    this.contributionServiceProvider = contributionServiceProvider;
    this.contributionListMapperProvider = contributionListMapperProvider;
    this.moderationSettingsProvider = moderationSettingsProvider;
  }

  /**
   * Keeps no cache: each call builds a new ContributionLoader and asks every provider once, so any
   * sharing comes from the scope of the binding that uses this factory.
   */
  @Override
  public ContributionLoader get() {
    return newInstance(
        contributionServiceProvider.get(),
        contributionListMapperProvider.get(),
        moderationSettingsProvider.get());
  }

  /**
   * Stores the providers without calling them; resolution waits until get().
   */
  public static ContributionLoader_Factory create(
      Provider<PostContributionService> contributionServiceProvider,
      Provider<ContributionListMapper> contributionListMapperProvider,
      Provider<ModerationSettingsProvider> moderationSettingsProvider) {
    return new ContributionLoader_Factory(
        contributionServiceProvider,
        contributionListMapperProvider,
        moderationSettingsProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a loader without providers. The
   * argument order follows the ContributionLoader constructor.
   */
  public static ContributionLoader newInstance(
      PostContributionService contributionService,
      ContributionListMapper contributionListMapper,
      ModerationSettingsProvider moderationSettingsProvider) {
    return new ContributionLoader(contributionService, contributionListMapper, moderationSettingsProvider);
  }
}
