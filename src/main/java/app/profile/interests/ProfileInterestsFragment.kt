/*
 * Shows a profile's interests in a three-column grid. The interests and a current-user flag are
 * passed in as arguments. When the view is created, the arguments are written into the injected
 * Settings2, the grid is built, and the adapter is subscribed to the presenter's interests stream.
 * The presenter is attached in onStart and detached in onStop, so its navigation and dialog
 * callbacks reach this fragment only while it is started. The adapter subscription lives until
 * onDestroyView.
 */
package app.profile.interests

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.ScopedFragment
import app.injection4.Settings2
import app.list.CategoryListAdapter
import app.list.attachToFragment
import app.topic.UnfollowDialogFactory
import app.ui.extensions.addTo
import com.midelin.app.R
import com.midelin.app.interest.InterestActivity
import com.midelin.app.management.InterestEditActivity
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import com.midelin.app.extensions.bindView

class ProfileInterestsFragment : ScopedFragment(R.layout.fragment_profile_interests), ProfileInterestsView {

    private val viewState: Settings2 by inject()
    private val adapter: CategoryListAdapter by inject()
    private val presenter: ProfileInterestsPresenter by inject()
    private val dialog: UnfollowDialogFactory by inject()

    private val list: RecyclerView by bindView(R.id.profile_interest_list)
    private val disposables = CompositeDisposable()

    companion object {

        // The keys here must match the ones read in loadArguments. The IDs are stored as a String
        // array so that getStringArray can read them back.
        fun newInstance(isCurrentUserProfile: Boolean, interestIds: List<String>): ProfileInterestsFragment {
            return ProfileInterestsFragment().apply {
                arguments = bundleOf(
                    "isCurrentUserProfile" to isCurrentUserProfile,
                    "interests" to interestIds.toTypedArray()
                )
            }
        }
    }

    private fun setupList() {
        // The span count of 3 must equal the count passed to GridSpacingDecoration. Otherwise the
        // column offsets are computed for the wrong layout.
        list.layoutManager = GridLayoutManager(context, 3)
        list.adapter = adapter

        val spacing = resources.getDimensionPixelSize(R.dimen.profile_interests_spacing)
        list.addItemDecoration(GridSpacingDecoration(3, spacing))
    }

    private fun loadArguments() {
        // Bundle.getBoolean returns false for a missing key, so this throw happens only when
        // arguments itself is null.
        val isCurrentUserProfile = arguments?.getBoolean("isCurrentUserProfile")
            ?: throw IllegalStateException("Missing is current user profile flag")
        // getStringArray returns null when the key is absent, so a missing list also throws here.
        val interests = arguments?.getStringArray("interests")?.toList()
            ?: throw IllegalStateException("Missing loaded interests")

        // The argument values are stored on the shared injected Settings2 before the list and
        // adapter are set up.
        viewState.items = interests
        viewState.isEnabled  = isCurrentUserProfile
    }

    override fun openInterest(id: String) {
        // context is null once the fragment is detached, and in that case the click is ignored.
        val context = context ?: return

        InterestActivity.factory
            .createIntentWithDefaults(context, id)
            .also { startActivity(it) }
    }

    override fun onDestroyView() {
        // clear disposes the adapter subscription but keeps the composite usable, so a recreated
        // view can add a new one.
        disposables.clear()
        super.onDestroyView()
    }

    override fun openEditor() {
        startActivity(Intent(context, InterestEditActivity::class.java))
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadArguments()
        setupList()

        // The presenter only pushes lists after attachView in onStart, which runs after
        // onViewCreated. This subscription therefore exists before the first emission.
        presenter.interests
            .subscribe { adapter.setItems(it) }
            .addTo(disposables)

        attachToFragment(list)
    }

    override fun showUnfollowDialog(interestId: String, interestName: String) {
        val context = context ?: return
        val message = getString(R.string.unfollow_dialog_msg, interestName)

        // The callback given to the factory calls presenter.unfollow with the interest ID captured
        // here.
        dialog.createUnfollowDialog(context, message) {
            presenter.unfollow(interestId)
        }
    }
}
