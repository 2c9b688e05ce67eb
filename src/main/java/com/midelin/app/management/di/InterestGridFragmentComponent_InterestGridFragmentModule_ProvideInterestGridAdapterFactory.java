/*
 * Dagger factory that produces the grid Adapter by passing a Vignette, an InterestGridPresenter
 * and a DurationProvider to the module's provideInterestGridAdapter method. Only the module and
 * three providers are stored; each get() call resolves them anew and delegates to the static
 * provideInterestGridAdapter helper. Any caching of the adapter or its inputs comes from the
 * scopes of the surrounding component, not from this class.
 */
package com.midelin.app.management.di;

import com.midelin.app.management.view.InterestGridPresenter;
import com.midelin.app.vignette.Vignette;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.utils.DurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterestGridFragmentComponent_InterestGridFragmentModule_ProvideInterestGridAdapterFactory
        implements Factory<Adapter> {

    private final InterestGridFragmentComponent.InterestGridFragmentModule module;
    private final Provider<Vignette> vignetteProvider;
    private final Provider<InterestGridPresenter> presenterProvider;
    /**
     * Provider of a DurationProvider, an extra input the carousel adapter factory does not take;
     * it is resolved last on each get() call.
     */
    private final Provider<DurationProvider> durationProvider;

    public InterestGridFragmentComponent_InterestGridFragmentModule_ProvideInterestGridAdapterFactory(InterestGridFragmentComponent.InterestGridFragmentModule module, Provider<Vignette> vignetteProvider, Provider<InterestGridPresenter> presenterProvider, Provider<DurationProvider> durationProvider) {
        this.module = module;
        this.vignetteProvider = vignetteProvider;
        this.presenterProvider = presenterProvider;
        this.durationProvider = durationProvider;
    }

    /**
     * Resolves vignette, presenter and duration provider in that order, then builds the adapter
     * through the static helper.
     */
    @Override
    public Adapter get() {
        return provideInterestGridAdapter(module, vignetteProvider.get(), presenterProvider.get(), durationProvider.get());
    }

    public static InterestGridFragmentComponent_InterestGridFragmentModule_ProvideInterestGridAdapterFactory create(InterestGridFragmentComponent.InterestGridFragmentModule module, Provider<Vignette> vignetteProvider, Provider<InterestGridPresenter> presenterProvider, Provider<DurationProvider> durationProvider) {
        return new InterestGridFragmentComponent_InterestGridFragmentModule_ProvideInterestGridAdapterFactory(module, vignetteProvider, presenterProvider, durationProvider);
    }

    /**
     * Static path usable with already resolved dependencies; checkNotNullFromProvides throws a
     * NullPointerException if the module returns null.
     */
    public static Adapter provideInterestGridAdapter(InterestGridFragmentComponent.InterestGridFragmentModule instance, Vignette vignette, InterestGridPresenter presenter, DurationProvider durationProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideInterestGridAdapter(vignette, presenter, durationProvider));
    }
}
