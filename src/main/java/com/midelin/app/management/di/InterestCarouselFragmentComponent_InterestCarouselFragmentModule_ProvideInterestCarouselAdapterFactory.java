/*
 * Dagger factory that produces the carousel Adapter by passing a Vignette and an
 * InterestCarouselPresenter to the module's provideInterestCarouselAdapter method. The providers
 * are stored unresolved and read only inside get(), so each call asks them afresh; whether that
 * yields new or shared objects depends on how those bindings are scoped.
 */
package com.midelin.app.management.di;

import com.midelin.app.management.view.InterestCarouselPresenter;
import com.midelin.app.vignette.Vignette;
import com.cydanix.commons.recycler.adapter.Adapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterestCarouselFragmentComponent_InterestCarouselFragmentModule_ProvideInterestCarouselAdapterFactory
        implements Factory<Adapter> {

    private final InterestCarouselFragmentComponent.InterestCarouselFragmentModule module;
    /**
     * Held rather than resolved at construction, so building this factory never forces creation of
     * a Vignette.
     */
    private final Provider<Vignette> vignetteProvider;
    private final Provider<InterestCarouselPresenter> presenterProvider;

    public InterestCarouselFragmentComponent_InterestCarouselFragmentModule_ProvideInterestCarouselAdapterFactory(InterestCarouselFragmentComponent.InterestCarouselFragmentModule module, Provider<Vignette> vignetteProvider, Provider<InterestCarouselPresenter> presenterProvider) {
        this.module = module;
        this.vignetteProvider = vignetteProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Resolves the vignette first, then the presenter, and hands both to the static helper
     * together with the stored module.
     */
    @Override
    public Adapter get() {
        return provideInterestCarouselAdapter(module, vignetteProvider.get(), presenterProvider.get());
    }

    public static InterestCarouselFragmentComponent_InterestCarouselFragmentModule_ProvideInterestCarouselAdapterFactory create(InterestCarouselFragmentComponent.InterestCarouselFragmentModule module, Provider<Vignette> vignetteProvider, Provider<InterestCarouselPresenter> presenterProvider) {
        return new InterestCarouselFragmentComponent_InterestCarouselFragmentModule_ProvideInterestCarouselAdapterFactory(module, vignetteProvider, presenterProvider);
    }

    /**
     * Static path for callers that already hold the dependencies; checkNotNullFromProvides throws
     * a NullPointerException if the module method returns null, since the binding is not marked
     * nullable.
     */
    public static Adapter provideInterestCarouselAdapter(InterestCarouselFragmentComponent.InterestCarouselFragmentModule instance, Vignette vignette, InterestCarouselPresenter presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideInterestCarouselAdapter(vignette, presenter));
    }
}
