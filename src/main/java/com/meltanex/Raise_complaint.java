/*
 * Checks that a complaint was written, then builds a mailto intent whose subject names the PNR
 * when one is given, and offers it through a chooser. The screen sends nothing itself; the chosen
 * mail app does.
 */
package com.meltanex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Complaint form behind Help_Support's link: the complaint (and a PNR, if given) goes to the
 * support address through the device's e-mail app. Back closes it; Help_Support finished when it
 * opened this screen.
 */
public class Raise_complaint extends Activity implements View.OnClickListener {

	private EditText mEtPnr, mEtComplaint;
	private Button mBtnSubmit;
	private LinearLayout mLinLayBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.raise_complaint);
		mEtPnr = findViewById(R.id.xEtPnr);
		mEtComplaint = findViewById(R.id.xEtComplaint);
		mBtnSubmit = findViewById(R.id.xBtnSubmit);
		mBtnSubmit.setOnClickListener(this);
		mLinLayBack = findViewById(R.id.xLinLayBack);
		mLinLayBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mLinLayBack) {
			onBackPressed();
		} else if (v == mBtnSubmit) {
			String complaint = mEtComplaint.getText().toString().trim();
			// An empty or all-blank complaint stops here with a toast, so no mail app is opened.
			if (complaint.length() == 0) {
				Toast.makeText(this, "Please write your complaint.", Toast.LENGTH_SHORT).show();
				return;
			}
			String pnr = mEtPnr.getText().toString().trim();
			// ACTION_SENDTO with a mailto URI offers only apps that handle mailto links. For
			// example, PNR "AB12" gives the subject "Complaint about PNR AB12", and an empty PNR
			// gives plain "Complaint".
			Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.complaint_email)));
			mail.putExtra(Intent.EXTRA_SUBJECT, pnr.length() > 0 ? "Complaint about PNR " + pnr : "Complaint");
			mail.putExtra(Intent.EXTRA_TEXT, complaint);
			startActivity(Intent.createChooser(mail, "Send complaint via"));
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
}
