/*
 * Declares two Dagger bindings for the login flow. The first is a GoogleClientId built with a
 * fixed true flag. The second is a SignUpErrorResponseParser assembled from JSON parsing, error
 * mapping, connectivity, privacy settings and tracking dependencies.
 */
package com.midelin.app.login.di;

import android.content.Context;

import com.midelin.app.login.ErrorMapper;
import com.midelin.app.login.api.PrivacySettingsProvider;
import com.midelin.app.login.api.signup.SignUpErrorResponseParser;
import com.midelin.app.login.google.GoogleClientId;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.tracking.Tracker;
import com.midelin.core.qualifier.ForApplication;
import com.squareup.moshi.Moshi;

import dagger.Provides;

@dagger.Module
public class LoginModule {

    @Provides
    public GoogleClientId provideGoogleClientId() {
        return new GoogleClientId(true);
    }

    @Provides
    public SignUpErrorResponseParser provideSignUpErrorResponseParser(
            @ForApplication Context context,
            Moshi moshi,
            ErrorMapper errorMapper,
            ConnectionManager connectionManager,
            PrivacySettingsProvider privacySettingsProvider,
            Tracker tracker) {
        // Only the application context's Resources reach the parser, not the Context itself; the
        // parameter must carry the ForApplication qualifier for Dagger to match it.
        return new SignUpErrorResponseParser(
                moshi,
                errorMapper,
                context.getResources(),
                connectionManager,
                privacySettingsProvider,
                tracker);
    }
}
