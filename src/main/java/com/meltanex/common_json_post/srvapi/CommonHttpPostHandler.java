package com.meltanex.common_json_post.srvapi;

/**
 * Receives the progress of a CommonHttpPostSrvApi call on the main thread, under the call's
 * service name (e.g. "overview").
 */
public interface CommonHttpPostHandler {

	void CommonHttpPostApiStarted(String srvApiName);

	void CommonHttpPostApiFinished(String srvApiName, String successMessage, Object obj);

	void CommonHttpPostApiError(String srvApiName, String errorType);
}
