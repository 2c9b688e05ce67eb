/*
 * Maps each selection layout to the fragment that shows it and that fragment's simple class name.
 * The two carousel entries share a class and differ only in the boolean passed to newInstance.
 */
package com.midelin.app.management.view

import androidx.fragment.app.Fragment

enum class InterestSelectionType {

    /* vertical carousel */
    VERTICALS {
        override fun getFragment(): Fragment {
            return InterestCarouselFragment.newInstance(false)
        }

        override fun getClassName(): String {
            return InterestCarouselFragment::class.java.simpleName
        }
    },

    /** vertical carousel for AB testing **/
    VERTICALS_AB_TEST {
        override fun getFragment(): Fragment {
            return InterestCarouselFragment.newInstance(true)
        }

        // This is the same name VERTICALS returns, so the name alone cannot tell the two carousel
        // entries apart.
        override fun getClassName(): String {
            return InterestCarouselFragment::class.java.simpleName
        }
    },
    /** grid */
    GRID {
        override fun getFragment(): Fragment {
            return InterestGridFragment.newInstance()
        }

        override fun getClassName(): String {
            return InterestGridFragment::class.java.simpleName
        }
    };

    abstract fun getFragment(): Fragment

    abstract fun getClassName(): String

}
