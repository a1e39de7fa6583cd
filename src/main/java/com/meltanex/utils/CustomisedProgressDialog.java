package com.meltanex.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltanex.R;

public class CustomisedProgressDialog {

	private CustomisedProgressDialog() {}

	private static Animation ANIM_CLC_WISE;
	private static Animation ANIM_ANTI_CLC_WISE;

	private static ProgressDialog mCstPrgDia;

	/**
	 * <p>
	 * This function is responsible for initializing the custom ProgressBar.
	 * Hack for custom ProgressBar. <br>
	 * A Progress Bar. This class should be used to indicate that the background
	 * work which is being done on the server shall be completed in the future.
	 * <br>
	 * Params: xConstantCtx (Object) :: Activity From Where You are Calling This<br>
	 * Method <br>
	 * xStrTitle (String) :: the Title you want to show on the dialog box<br>
	 */

	public static void SHOW_CUST_DIA(Context xConstantCtx, String xStrTitle) {


		if (mCstPrgDia == null) {
			mCstPrgDia = ProgressDialog.show(xConstantCtx, null, null);
			mCstPrgDia.setContentView(R.layout.custom_progress_bar);
			mCstPrgDia.setCancelable(false); // Back Button Also Disabled.
			ANIM_CLC_WISE = AnimationUtils.loadAnimation(xConstantCtx, R.anim.rotate_indefinitely_clock_wise);
			ANIM_ANTI_CLC_WISE = AnimationUtils.loadAnimation(xConstantCtx, R.anim.rotate_indefinitely_aniti_clock_wise);
		} else {
			STOP_CUST_DIA();
			mCstPrgDia = ProgressDialog.show(xConstantCtx, null, null);
			mCstPrgDia.setContentView(R.layout.custom_progress_bar);
			mCstPrgDia.setCancelable(false);
			ANIM_CLC_WISE = AnimationUtils.loadAnimation(xConstantCtx, R.anim.rotate_indefinitely_clock_wise);
			ANIM_ANTI_CLC_WISE = AnimationUtils.loadAnimation(xConstantCtx, R.anim.rotate_indefinitely_aniti_clock_wise);
		}

		TextView xTvTitle = mCstPrgDia.findViewById(R.id.xTvTitle);
		xTvTitle.setText(xStrTitle);

		ImageView xIvLoaderRed = mCstPrgDia.findViewById(R.id.xIvLoaderRed);
		ImageView xIvLoaderBlue = mCstPrgDia.findViewById(R.id.xIvLoaderBlue);

		xIvLoaderRed.startAnimation(ANIM_CLC_WISE);
		xIvLoaderBlue.startAnimation(ANIM_ANTI_CLC_WISE);
	}

	public static void STOP_CUST_DIA() {
		try {
			ANIM_CLC_WISE.cancel();
		} catch (Exception e) {

		}
		try {
			ANIM_ANTI_CLC_WISE.cancel();
		} catch (Exception e) {

		}
		try {
			mCstPrgDia.dismiss();
			mCstPrgDia = null;
		} catch (Exception e) {

		}
	}
}
