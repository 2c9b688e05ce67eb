/*
 * Dagger factory that produces an InterestCarouselPresenter by passing a VerticalToInterestsMerger
 * and a CommunityAppHelper to the module's provideInterestCarouselPresenter method. The factory
 * keeps only providers and the module; dependencies are requested on each get() call, so the
 * presenter's lifetime follows whatever scope the surrounding component applies, not this class.
 */
package com.midelin.app.management.di;

import com.midelin.app.management.domain.VerticalToInterestsMerger;
import com.midelin.app.management.view.InterestCarouselPresenter;
import com.midelin.app.shared.CommunityAppHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterestCarouselFragmentComponent_InterestCarouselFragmentModule_ProvideInterestCarouselPresenterFactory
        implements Factory<InterestCarouselPresenter> {

    private final InterestCarouselFragmentComponent.InterestCarouselFragmentModule module;
    /**
     * Provider of the merger, read only when a presenter is requested, which lets the merger
     * itself be created lazily.
     */
    private final Provider<VerticalToInterestsMerger> mergerProvider;
    private final Provider<CommunityAppHelper> communityAppHelperProvider;

    public InterestCarouselFragmentComponent_InterestCarouselFragmentModule_ProvideInterestCarouselPresenterFactory(InterestCarouselFragmentComponent.InterestCarouselFragmentModule module, Provider<VerticalToInterestsMerger> mergerProvider, Provider<CommunityAppHelper> communityAppHelperProvider) {
        this.module = module;
        this.mergerProvider = mergerProvider;
        this.communityAppHelperProvider = communityAppHelperProvider;
    }

    /**
     * Each call reads both providers, merger first and then helper, and builds the presenter
     * through the static helper; nothing is cached here.
     */
    @Override
    public InterestCarouselPresenter get() {
        return provideInterestCarouselPresenter(module, mergerProvider.get(), communityAppHelperProvider.get());
    }

    public static InterestCarouselFragmentComponent_InterestCarouselFragmentModule_ProvideInterestCarouselPresenterFactory create(InterestCarouselFragmentComponent.InterestCarouselFragmentModule module, Provider<VerticalToInterestsMerger> mergerProvider, Provider<CommunityAppHelper> communityAppHelperProvider) {
        return new InterestCarouselFragmentComponent_InterestCarouselFragmentModule_ProvideInterestCarouselPresenterFactory(module, mergerProvider, communityAppHelperProvider);
    }

    /**
     * Usable without a factory instance; a null result from the module method makes
     * checkNotNullFromProvides throw a NullPointerException instead of letting null reach the
     * injection site.
     */
    public static InterestCarouselPresenter provideInterestCarouselPresenter(InterestCarouselFragmentComponent.InterestCarouselFragmentModule instance, VerticalToInterestsMerger merger, CommunityAppHelper communityAppHelper) {
        return Preconditions.checkNotNullFromProvides(instance.provideInterestCarouselPresenter(merger, communityAppHelper));
    }
}
