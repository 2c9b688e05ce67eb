package com.midelin.app.interests.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.squareup.moshi.JsonQualifier;

/**
 *  Type that indicates that the value is a hex color.
 */
@Retention(RetentionPolicy.RUNTIME)
@JsonQualifier
public @interface HexColor {
}
