/*
 * Receives a thread and a follow flag; ThreadFollowManager calls it when a follow request or an
 * unfollow request fails with an ApiException cause.
 */
package discussions.follow;

import com.cydanix.discussions.data.Thread;

public interface FollowCallback {
    void onFollowChanged(Thread thread, boolean isFollow);
}
