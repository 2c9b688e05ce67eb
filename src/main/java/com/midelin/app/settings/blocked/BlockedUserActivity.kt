/*
 * Hosts the blocked-users screen. onCreate reports the screen to the navigation view model,
 * inflates the view binding and connects navigation to this activity, then places a
 * BlockedUserListFragment in the binding's container.
 */
package com.midelin.app.settings.blocked

import org.koin.androidx.scope.ScopeActivity
import android.os.Bundle
import androidx.fragment.app.commit
import blockeduser.BlockedUserListFragment
import databinding.ActivityBlockedUserBinding
import navigation.NavigationViewModel
import navigation.Screen
import navigation.bindNavigation
import org.koin.androidx.viewmodel.ext.android.viewModel

class BlockedUserActivity : ScopeActivity() {
    /**
     * Despite its name this is a NavigationViewModel from Koin, kept across configuration changes;
     * here it is used only for screen reporting and navigation binding.
     */
    private val blockedUserViewModel: NavigationViewModel by viewModel<NavigationViewModel>()
    private lateinit var binding: ActivityBlockedUserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        blockedUserViewModel.onScreenShown(Screen.BlockedUsers)
        binding = ActivityBlockedUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindNavigation(
            this@BlockedUserActivity, blockedUserViewModel
        )
        // Add the list fragment only once; after recreation it is restored by the fragment manager
        if (supportFragmentManager.findFragmentByTag(BlockedUserListFragment::class.java.name) == null) {
            BlockedUserListFragment().also {
                supportFragmentManager.commit {
                    // The class name is used as the tag so the lookup above finds this fragment
                    // after recreation.
                    replace(binding.fragmentContainer.id, it, BlockedUserListFragment::class.java.name)
                }
            }
        }
    }
}
