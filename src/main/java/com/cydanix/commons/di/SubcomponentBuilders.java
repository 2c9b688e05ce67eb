package com.cydanix.commons.di;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Hands out the builder of the Dagger subcomponent that injects a given activity or fragment
 * class (the Application implements it).
 */
public interface SubcomponentBuilders {

    FragmentComponentBuilder<?, ?> getFragmentComponentBuilder(Class<? extends Fragment> fragmentClass);

    ActivityComponentBuilder<?, ?> getActivityComponentBuilder(Class<? extends Activity> activityClass);
}
