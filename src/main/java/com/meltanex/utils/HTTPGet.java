/*
 * Performs a blocking HTTP GET with a new Apache DefaultHttpClient on each call, and returns the
 * response body as a string, or null if anything fails.
 */
package com.meltanex.utils;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HTTPGet {

	public String establishHttpConnection(String xUri) {
		HttpContext xObjHttpCtx;
		HttpClient xObjHttpClt;
		HttpGet xObjHttpGet;
		String xStrEntity = null;

		xObjHttpCtx = new BasicHttpContext();

		//To Set the timeout
		HttpParams xparams = new BasicHttpParams();
		// The connect timeout and the socket read timeout are each 90 * 1000 ms, that is 90
		// seconds.
		HttpConnectionParams.setConnectionTimeout(xparams, 90 * 1000);
		HttpConnectionParams.setSoTimeout(xparams, 90 * 1000);
		
		xObjHttpClt = new DefaultHttpClient(xparams);
		xObjHttpGet = new HttpGet(xUri);
		try {
			HttpResponse xObjHttpRes = xObjHttpClt.execute(xObjHttpGet, xObjHttpCtx);
			// The body comes back whatever the status code; a response without an entity makes
			// toString throw, and the catch turns that into a null result.
			xStrEntity = EntityUtils.toString(xObjHttpRes.getEntity());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Shutting the manager down in finally releases the connection on every outcome, since
			// each call owns its client.
			xObjHttpClt.getConnectionManager().shutdown();
		}
		return xStrEntity;
	}
}
