/*
 * Shows a title-less, non-cancelable dialog from the customdialog layout, with a message and up to
 * two buttons. A button whose label is null is hidden along with the separator. Otherwise,
 * clicking that button dismisses the dialog and passes its boolean flag, unchanged, to the
 * handler's onCustomDiaLeft or onCustomDiaRight.
 */
package com.meltanex.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.meltanex.R;

public class CustomDialog {

	private CustomDialog() {}

	private static Dialog mDialog;

	public static void SHOW_DIALOG(Context xConstantCtx, CustomDialogHandlers xCstDiaHnd, String xStrMsgTxt, final String xStrLftBtn, final String xStrRghtBtn,
			final boolean xBoolLft, final boolean xBoolRght) {

		mDialog = new Dialog(xConstantCtx);
		// Must come before setContentView, because Android rejects window feature requests once
		// content is set.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Back press and outside taps are both disabled, so only a visible button closes the
		// dialog.
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setContentView(R.layout.customdialog);
		mDialog.show();
		Window xWindow = mDialog.getWindow();
		// Each dialog's buttons close that dialog and answer its own handler, even once a newer one shows.
		final Dialog xDialog = mDialog;

		/* Initialization from :: -> customdialog.xml */
		Button xBtnLft = xWindow.findViewById(R.id.xBtnLft);
		Button xBtnRght = xWindow.findViewById(R.id.xBtnRght);
		View xVwSep = xWindow.findViewById(R.id.xVwSep);
		TextView xTvMsg = xWindow.findViewById(R.id.xTvMsg);

		xTvMsg.setText(xStrMsgTxt);
		// A null label on either side hides the shared xVwSep view, so it shows only when both
		// buttons do.
		if (xStrRghtBtn == null) {
			xBtnRght.setVisibility(View.GONE);
			xVwSep.setVisibility(View.GONE); // Hide!
		} else {
			xBtnRght.setText(xStrRghtBtn);
			xBtnRght.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View xVw) {
					xDialog.dismiss();
					xCstDiaHnd.onCustomDiaRight(xBoolRght);
				}
			});
		}

		if (xStrLftBtn == null) {
			xBtnLft.setVisibility(View.GONE);
			xVwSep.setVisibility(View.GONE); // Hide!
		} else {
			xBtnLft.setText(xStrLftBtn);
			xBtnLft.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View xVw) {
					xDialog.dismiss();
					xCstDiaHnd.onCustomDiaLeft(xBoolLft);
				}
			});
		}

	}
}
