// Stand-in backend: the image host. Every image the app loads answers one small solid PNG.
package com.midelin.stubs.backend;

import java.util.Base64;

final class Images {
    /** A 1x1 opaque grey PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IQAAAAAElFTkSuQmCC");

    private Images() {
    }

    static boolean isImage(Req req) {
        String p = req.path.toLowerCase();
        return req.method.equals("GET") && (p.matches(".*\\.(png|jpe?g|gif|webp|svg|ico)(/.*)?")
                || p.contains("/revision/") || p.contains("/images/") || p.contains("/thumbnail"));
    }

    static Res png(Req req) {
        return new Res(200, "image/png", PNG);
    }
}
