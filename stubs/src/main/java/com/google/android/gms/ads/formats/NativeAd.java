// Stand-in for the ad SDK's native ad base: only the image asset type the app reads.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
