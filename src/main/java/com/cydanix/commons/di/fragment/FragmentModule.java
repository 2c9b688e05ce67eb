package com.cydanix.commons.di.fragment;

import androidx.fragment.app.Fragment;

/** The module of a fragment's subcomponent; it holds the fragment. */
public abstract class FragmentModule<F extends Fragment> {

    protected final F fragment;

    public FragmentModule(F fragment) {
        this.fragment = fragment;
    }
}
