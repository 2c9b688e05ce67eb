// Stand-in backend: the community wikis' discussions (forums, threads, posts, votes, polls, moderation and
// reports, images, tags, user search, contributions) and the services host's follows, permissions and open graph.
package com.midelin.stubs.backend;

final class DiscussionApi {
    private final Store store;

    DiscussionApi(BackendServer s, Store store) {
        this.store = store;
    }
}
