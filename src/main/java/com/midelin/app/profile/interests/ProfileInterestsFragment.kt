/*
 * Shows a profile's interests in a three-column grid and forwards navigation and unfollow requests
 * from the presenter to activities and a confirmation dialog. The presenter's interests stream
 * feeds the injected adapter from view creation until the view is destroyed. The presenter holds
 * this fragment as its view only between onResume and onPause. Dependencies come from a component
 * built from the fragment arguments, which newInstance sets.
 */
package com.midelin.app.profile.interests

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midelin.app.FandomApplication
import com.midelin.app.R
import com.midelin.app.extensions.bindView
import com.midelin.app.interest.InterestActivity
import com.midelin.app.management.InterestEditActivity
import com.midelin.app.profile.di.ProfileInterestsFragmentComponent
import com.midelin.app.topic.UnfollowConfirmationDialogProvider
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.withArgs
import com.cydanix.commons.recycler.adapter.Adapter

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class ProfileInterestsFragment : Fragment(), ProfileInterestsView {

    @Inject
    lateinit var adapter: Adapter
    @Inject
    lateinit var presenter: ProfileInterestsPresenter
    @Inject
    lateinit var unfollowConfirmationDialogProvider: UnfollowConfirmationDialogProvider

    private val list: RecyclerView by bindView(R.id.profile_interest_list)

    /**
     * Holds the interests subscription so it ends with the view rather than with the fragment.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile_interests, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to run first, since initRecyclerView and the subscription use the injected
        // adapter and presenter.
        onCreateComponent()
        initRecyclerView()
        presenter.observeInterests()
            .subscribe(adapter::call)
            .addTo(disposables)
    }

    override fun onResume() {
        super.onResume()
        // Presenter callbacks reach this fragment only while it is resumed.
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.detachView()
    }

    override fun onDestroyView() {
        // clear disposes the subscription but keeps the container usable, so a recreated view can
        // add a new one.
        disposables.clear()
        super.onDestroyView()
    }

    override fun openDiscover() {
        startActivity(Intent(context, InterestEditActivity::class.java))
    }

    override fun openInterest(id: String) {
        // Navigation is skipped when the fragment has no context.
        val context = context ?: return
        startActivity(InterestActivity.getIntent(context, id))
    }

    override fun displayUnfollowConfirmationDialog(interestId: String, interestName: String) {
        val context = context ?: return
        val string = getString(R.string.unfollow_dialog_msg, interestName)
        // Confirming calls back into the presenter with the id captured here.
        unfollowConfirmationDialogProvider.show(context, string) { presenter.confirmUnfollow(interestId) }
    }

    private fun initRecyclerView() {
        // The column count of 3 must match the span count passed to the spacing decoration below.
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = adapter
        val spacing = resources.getDimensionPixelSize(R.dimen.profile_interests_spacing)
        list.addItemDecoration(ProfileInterestsSpacingDecoration(3, spacing))
    }

    private fun onCreateComponent() {
        // This throws only when there are no arguments at all, because Bundle.getBoolean returns
        // false for a missing key.
        val isCurrentUserProfile = arguments?.getBoolean(KEY_IS_CURRENT_USER)
            ?: throw IllegalStateException("Missing is current user profile flag")
        // The value is only checked to be a List of unknown element type, and a missing or
        // non-list value throws.
        val interests = (arguments?.getSerializable(KEY_INTERESTS_IDS) as? List<*>)
            ?: throw IllegalStateException("Missing loaded interests")
        // The fragment subcomponent is built with the flag and the interest list, and it fills the
        // lateinit fields; without a context, the chain ends in null and throws.
        context
            ?.let { FandomApplication.app(it) }
            ?.appComponent()
            ?.profileInterestsFragmentComponent(
                ProfileInterestsFragmentComponent.ProfileInterestsFragmentModule(
                    isCurrentUserProfile,
                    interests
                )
            )
            ?.inject(this)
            ?: throw IllegalStateException("Context is null")
    }

    companion object {
        private const val KEY_IS_CURRENT_USER = "isCurrentUserProfile"
        private const val KEY_INTERESTS_IDS = "interests"

        /**
         * Both values go into the arguments read by onCreateComponent, so the component can be
         * rebuilt each time the view is created again.
         */
        fun newInstance(isCurrentUserProfile: Boolean, interestIds: List<String>) =
            ProfileInterestsFragment().withArgs(
                KEY_IS_CURRENT_USER to isCurrentUserProfile,
                KEY_INTERESTS_IDS to interestIds
            )
    }
}
