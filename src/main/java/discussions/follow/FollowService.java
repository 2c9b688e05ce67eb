/*
 * Sends follow and unfollow requests through SocialApi for one site id and auth token fixed at
 * construction. Each call is composed with transformer, so every response is validated, the
 * request runs on the io scheduler and results arrive on the main scheduler. A 401 response or any
 * other unsuccessful response turns into an error that reaches the subscriber's onError instead of
 * its onNext.
 */
package discussions.follow;

import com.cydanix.discussions.data.FollowPayload;

import io.reactivex.functions.Function;
import retrofit2.Response;
import network.ApiException;
import com.midelin.core.scheduler.SchedulerProvider;
import social.api.SocialApi;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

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

    /**
     * A new transformer is built for each call; compose passes each API observable through
     * transform.
     */
    private ObservableTransformer<Response<Void>, Response<Void>> transformer() {
        return this::transform;
    }

    /**
     * Validation runs in map before the scheduler switches, so a rejected response is delivered as
     * onError on the main scheduler.
     */
    private ObservableSource transform(Observable<Response<Void>> upstream) {
        return upstream.map(responseChecker())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main());
    }

    /**
     * A 401 becomes an ApiException wrapped by Exceptions.propagate, and any other non-success
     * code becomes an IllegalStateException. Because that is a RuntimeException, propagate throws
     * it as is and its cause is null. Successful responses pass through unchanged.
     */
    private static Response checkResponse(Response response) {
        if (response.code() == 401) {
            throw io.reactivex.exceptions.Exceptions.propagate(new ApiException("Request was not authorized"));
        } else if (!response.isSuccessful()) {
            throw io.reactivex.exceptions.Exceptions.propagate(new IllegalStateException("Wrong response code: " + response.code()));
        } else {
            return response;
        }
    }

    private Function<Response<Void>, Response<Void>> responseChecker() {
        return FollowService::checkResponse;
    }

    /**
     * The userId argument goes only into the FollowPayload; the site id and token come from the
     * fields.
     */
    public Observable<Response<Void>> follow(String threadId, String userId) {
        return api.followItem(siteId, authToken, threadId, new FollowPayload(userId))
                .compose(transformer());
    }

    public Observable<Response<Void>> unfollow(String threadId, String userId) {
        return api.unfollowItem(siteId, authToken, threadId, new FollowPayload(userId))
                .compose(transformer());
    }
}
