/*
 * Runs the login round trip that lets a user follow a thread. For anonymous users, launchLogin
 * stores the thread in a bundle under "thread_to_follow" and starts login for result with request
 * code 215. When the activity result comes back, the caller should first check it with
 * isFollowResult and then pass the data to handleResult, which reads the thread back, records a
 * tracking event and follows it through ThreadFollowManager. The bundle key and the request code
 * must stay the same on both sides of the round trip.
 */
package discussions.follow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.discussions.tracking.DiscussionsTracker;
import app.discussions.tracking.TrackingBundle;
import com.cydanix.discussions.data.Thread;
import app.auth.LoginNavigator;
import com.midelin.app.R;

public class FollowLauncher {

    private final LoginNavigator navigator;

    public FollowLauncher(LoginNavigator navigator) {
        this.navigator = navigator;
    }

    /**
     * True only for the request code that launchLogin uses together with RESULT_OK, so a cancelled
     * login or an unrelated request returns false.
     */
    public static boolean isFollowResult(int requestCode, int resultCode) {
        return requestCode == 215 && resultCode == Activity.RESULT_OK;
    }

    /**
     * Reads back the bundle that launchLogin stored and acts only if a thread is present. The
     * follow call passes no listener and no callback, so a failed follow reports to nothing here.
     */
    public void handleResult(Intent data, ThreadFollowManager followManager, DiscussionsTracker.TrackingScreen screen, boolean isPushNotificationEnabled, String pushNotificationPromptName) {
        Bundle pendingFollow = navigator.getLoginBundle(data);
        Thread follow = (Thread) pendingFollow.getSerializable("thread_to_follow");
        if (follow != null) {
            TrackingBundle bundle = new TrackingBundle(screen, "")
                    .withCountdown(follow)
                    .withPushNotification(isPushNotificationEnabled)
                    .withPrefix(pushNotificationPromptName);
            DiscussionsTracker.INSTANCE.trackPostMoreFollow(bundle);
            followManager.follow(follow, null, null);
        }
    }

    /**
     * The toast is shown in both branches. A non-anonymous user gets a plain login intent with no
     * result and no pending thread, so handleResult is never reached from that path.
     */
    public void onFollowRequested(Fragment fragment, Thread thread, boolean isAnonUser) {
        Toast.makeText(fragment.requireContext(), R.string.follow_request_message, Toast.LENGTH_LONG).show();
        if (isAnonUser) {
            launchLogin(fragment, thread);
        } else {
            fragment.startActivity(navigator.getLoginIntent(fragment.requireContext()));
        }
    }

    public void launchLogin(Fragment fragment, Thread thread) {
        // A capacity of 1 fits the single entry, and its key must match the one handleResult
        // reads.
        Bundle pendingFollow = new Bundle(1);
        pendingFollow.putSerializable("thread_to_follow", thread);
        fragment.startActivityForResult(navigator.getLoginIntentWithBundle(fragment.requireContext(), pendingFollow), 215);
    }
}
