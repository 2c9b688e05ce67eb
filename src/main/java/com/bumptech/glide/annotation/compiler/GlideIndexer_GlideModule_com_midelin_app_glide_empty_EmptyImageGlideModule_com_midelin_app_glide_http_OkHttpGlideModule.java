/*
 * Has no members; only its class name carries information, naming two Glide module classes.
 */
package com.bumptech.glide.annotation.compiler;

public class GlideIndexer_GlideModule_com_midelin_app_glide_empty_EmptyImageGlideModule_com_midelin_app_glide_http_OkHttpGlideModule {

}
