// Stand-in for the Facebook SDK's GraphRequest. There is no Graph API to reach here, so the "me"
// request answers with an empty profile (no name, no e-mail), as the SDK does when the user
// shares neither.
package com.facebook;

import android.os.Bundle;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public GraphResponse executeAndWait() {
        JSONObject me = new JSONObject();
        GraphResponse response = new GraphResponse(me);
        if (callback != null) {
            callback.onCompleted(me, response);
        }
        return response;
    }
}
