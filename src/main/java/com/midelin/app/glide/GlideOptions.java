package com.midelin.app.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type of the app's {@link GlideRequests} (written after the generated
 * {@link GlideRequests} beside it, with what it uses: plain options copied in by apply).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
