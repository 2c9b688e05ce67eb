package discussions.follow;

import com.cydanix.discussions.data.FollowPayload;

import util.function.h_2;
import hz.u_2;
import network.ApiException;
import com.midelin.core.scheduler.SchedulerProvider;
import social.api.SocialApi;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Wraps follow and unfollow calls so each response is checked and the work runs on the provider's
 * schedulers.
 */
public class FollowService {

    private final String siteId;
    private final String authToken;
    private final SocialApi api;
    private final SchedulerProvider schedulers;

    public FollowService(String siteId, String authToken, SocialApi api, SchedulerProvider schedulers) {
        this.siteId = siteId;
        this.authToken = authToken;
        this.api = api;
        this.schedulers = schedulers;
    }

    private ObservableTransformer<u_2<Void>, u_2<Void>> transformer() {
        return this::transform;
    }

    /**
     * Runs the response check first, then applies the subscribe and observe schedulers from the
     * provider.
     */
    private ObservableSource transform(Observable<u_2<Void>> upstream) {
        return upstream.map(responseChecker())
                .subscribeOn(schedulers.subscribeScheduler())
                .observeOn(schedulers.observeScheduler());
    }

    /**
     * A 401 becomes an ApiException and any other unsuccessful code an IllegalStateException.
     * ThreadFollowManager reacts only when the error's cause is an ApiException, so keep the two
     * kinds distinct.
     */
    private static u_2 checkResponse(u_2 response) {
        if (response.b() == 401) {
            throw et.b_2.a(new ApiException("Request was not authorized"));
        } else if (!response.f()) {
            throw et.b_2.a(new IllegalStateException("Wrong response code: " + response.b()));
        } else {
            return response;
        }
    }

    private h_2<u_2<Void>, u_2<Void>> responseChecker() {
        return FollowService::checkResponse;
    }

    public Observable<u_2<Void>> follow(String threadId, String userId) {
        return api.followItem(siteId, authToken, threadId, new FollowPayload(userId))
                .m(transformer());
    }

    public Observable<u_2<Void>> unfollow(String threadId, String userId) {
        return api.unfollowItem(siteId, authToken, threadId, new FollowPayload(userId))
                .m(transformer());
    }
}
