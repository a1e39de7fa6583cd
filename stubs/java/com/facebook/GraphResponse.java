/* Facebook SDK stand-in: the reply of a Graph request (see GraphRequest). */
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {

    private final JSONObject json;
    private final FacebookException error;

    GraphResponse(JSONObject json, FacebookException error) {
        this.json = json;
        this.error = error;
    }

    public FacebookException getError() {
        return error;
    }

    public JSONObject getJSONObject() {
        return json;
    }
}
