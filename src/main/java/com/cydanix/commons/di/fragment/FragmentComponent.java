package com.cydanix.commons.di.fragment;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;

/** A subcomponent that injects one fragment. */
public interface FragmentComponent<F extends Fragment> extends MembersInjector<F> {
}
