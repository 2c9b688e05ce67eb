// Stand-in backend: content. Interests, profiles, feeds, themes, the wikis' articles and search, notifications,
// push registration, the video CDN's media JSON, the editor bundle, the article pages and the tracking beacons.
package com.midelin.stubs.backend;

final class ContentApi {
    private final Store store;

    ContentApi(BackendServer s, Store store) {
        this.store = store;
    }
}
