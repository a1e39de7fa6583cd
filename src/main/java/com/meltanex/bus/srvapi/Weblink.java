package com.meltanex.bus.srvapi;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltanex.R;
import com.meltanex.utils.StaticUtils;

/**
 * The home screen's "view ticket" tile: the back end's ticket page (StaticUtils.WEBLINK_URL) in a
 * WebView, its links followed inside it.
 */
public class Weblink extends Activity {

	private WebView mWvTicket;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weblink);
		mWvTicket = findViewById(R.id.xWvTicket);
		mWvTicket.setWebViewClient(new WebViewClient());
		mWvTicket.loadUrl(StaticUtils.WEBLINK_URL);
	}

	@Override
	public void onBackPressed() {
		if (mWvTicket.canGoBack()) {
			mWvTicket.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
