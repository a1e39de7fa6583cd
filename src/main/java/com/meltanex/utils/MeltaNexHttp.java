package com.meltanex.utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking calls to the app's back end, made from AsyncTask.doInBackground. Both forms return the
 * response body, or null when the server can't be reached or answers with an error status.
 */
public class MeltaNexHttp {

	private static final int TIMEOUT = 90 * 1000;

	/** GET */
	public String establishHttpConnection(String xUri) {
		return request(xUri, null);
	}

	/** POST of the JSON object */
	public String establishHttpConnection(String xUri, JSONObject xJsonBody) {
		return request(xUri, xJsonBody.toString());
	}

	private String request(String xUri, String xBody) {
		HttpURLConnection xConn = null;
		try {
			xConn = (HttpURLConnection) new URL(xUri).openConnection();
			xConn.setConnectTimeout(TIMEOUT);
			xConn.setReadTimeout(TIMEOUT);
			if (xBody != null) {
				xConn.setRequestMethod("POST");
				xConn.setDoOutput(true);
				xConn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream xOut = xConn.getOutputStream();
				xOut.write(xBody.getBytes("UTF-8"));
				xOut.close();
			}
			if (xConn.getResponseCode() >= 400) {
				return null;
			}
			InputStream xIn = xConn.getInputStream();
			ByteArrayOutputStream xBuf = new ByteArrayOutputStream();
			byte[] xChunk = new byte[4096];
			for (int n; (n = xIn.read(xChunk)) != -1; ) {
				xBuf.write(xChunk, 0, n);
			}
			xIn.close();
			return xBuf.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (xConn != null) xConn.disconnect();
		}
	}
}
