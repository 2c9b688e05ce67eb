/*
 * Chooses which interest fragment to create for each layout variant; each constant builds a new
 * fragment from a source string and exposes a tag taken from the fragment class's simple name.
 */
package app.interests.ui

import androidx.fragment.app.Fragment

enum class InterestFragmentType {
    VERTICALS {
        override val fragmentTag: String
            get() = InterestCarouselFragment::class.java.simpleName

        override fun getFragment(source: String): Fragment {
            return InterestCarouselFragment.newInstance(shouldUseAbTest = false, source = source)
        }
    },
    /**
     * Shares its tag with VERTICALS, since both create InterestCarouselFragment; only the A/B test
     * flag passed to it differs.
     */
    VERTICALS_AB_TEST {
        override val fragmentTag: String
            get() = InterestCarouselFragment::class.java.simpleName

        override fun getFragment(source: String): Fragment {
            return InterestCarouselFragment.newInstance(shouldUseAbTest = true, source = source)
        }
    },
    GRID {

        override val fragmentTag: String
            get() = InterestGridFragment::class.java.simpleName

        override fun getFragment(source: String): Fragment {
            return InterestGridFragment.newInstance(source = source)
        }
    };

    abstract val fragmentTag: String

    /**
     * Callers that omit source get "interests_screen".
     */
    abstract fun getFragment(source: String = "interests_screen"): Fragment
}
