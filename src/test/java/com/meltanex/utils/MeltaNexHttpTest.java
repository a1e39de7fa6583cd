/*
 * Runs both establishHttpConnection overloads of MeltaNexHttp against a local JDK HttpServer. The
 * server echoes the request method, the Content-Type header and the body, so each returned string
 * shows exactly what was sent. A server on a free port is started before each test and stopped
 * after it, and base holds its URL. The URL-only call sends a GET and the JSONObject call sends a
 * POST; both return null when the server answers 500 or cannot be reached.
 */
package com.meltanex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class MeltaNexHttpTest {

	private HttpServer server;
	private String base;

	/** Answers with the method, the content type and the request body; /fail answers 500. */
	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into base below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", (HttpExchange ex) -> {
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] out = (ex.getRequestMethod() + " " + type + " " + body).getBytes("UTF-8");
			// The length passed is the exact byte count of the reply; /fail gets status 500 with
			// the same echoed body.
			ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/fail") ? 500 : 200, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			// Closing the response body completes the exchange.
			os.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void getReturnsTheBody() {
		// A GET sends no Content-Type and no body, so the echo is "GET", "null" and an empty
		// string after the last space.
		assertEquals("GET null ", new MeltaNexHttp().establishHttpConnection(base + "/api/offers"));
	}

	@Test
	public void postSendsTheJsonObject() throws Exception {
		JSONObject json = new JSONObject().put("oumId", "42");
		// The POST body is the object's compact JSON string, and the charset is part of its
		// Content-Type.
		assertEquals("POST application/json; charset=utf-8 {\"oumId\":\"42\"}",
				new MeltaNexHttp().establishHttpConnection(base + "/api/feedback", json));
	}

	@Test
	public void failureIsNull() throws Exception {
		assertNull(new MeltaNexHttp().establishHttpConnection(base + "/fail", new JSONObject()));
		// With the server stopped, the next GET cannot connect, which is the second way to get
		// null.
		server.stop(0);
		assertNull(new MeltaNexHttp().establishHttpConnection(base + "/api/offers"));
	}
}
