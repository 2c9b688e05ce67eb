package com.cydanix.commons.di.fragment;

import androidx.fragment.app.Fragment;

import dagger.MapKey;

/** Keys a fragment's subcomponent builder by the fragment class. */
@MapKey
public @interface FragmentKey {
    Class<? extends Fragment> value();
}
