package com.midelin.app.interests.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import typeutil.ValueQualifier;

/**
 *  Type that indicates that the value is a hex color.
 */
@Retention(RetentionPolicy.RUNTIME)
@ValueQualifier
public @interface HexColor {
}
