/*
 * Facebook SDK stand-in: the Graph "/me" request, answered from the stand-in account
 * (stubs/data/signin.properties) that the token belongs to, with the "fields" asked for.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

import standin.SignIn;

public final class GraphRequest {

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

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main thread, as the real request's callback arrives. */
    public void executeAsync() {
        // Returns nothing here, while the Facebook SDK's executeAsync returns a
        // GraphRequestAsyncTask.
        SignIn.post(new Runnable() {
            @Override
            public void run() {
                GraphResponse response = execute();
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    private GraphResponse execute() {
        String id = SignIn.account("facebook.id");
        if (accessToken == null || id == null || !id.equals(accessToken.getUserId())) {
            return new GraphResponse(null, new FacebookException("Invalid OAuth access token."));
        }
        String name = SignIn.account("facebook.name");
        String fields = parameters.getString("fields", "id,name");
        JSONObject me = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                String value;
                // The names are cut from the stored full name: the first word, and for last_name
                // the word after the last space, so a middle word is dropped.
                if (field.equals("first_name") && name != null) {
                    value = name.split(" ")[0];
                } else if (field.equals("last_name") && name != null && name.contains(" ")) {
                    value = name.substring(name.lastIndexOf(' ') + 1);
                } else {
                    value = SignIn.account("facebook." + field);
                }
                if (value != null) {
                    me.put(field, value);
                }
            }
        } catch (Exception e) {
            return new GraphResponse(null, new FacebookException(e.toString()));
        }
        return new GraphResponse(me, null);
    }
}
