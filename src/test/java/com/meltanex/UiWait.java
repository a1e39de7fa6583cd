package com.meltanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Lets a screen's or an API class's background work (real threads) finish and post back to the main
 * looper: runs the main looper until the condition holds, 30 s at most. Also reads the message of
 * the app's dialog on top.
 */
public final class UiWait {

	private UiWait() {
	}

	public static void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the background work did not finish");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The message of the showing dialog on top (CustomDialog, the log-in pop-up or the message dialog), else "". */
	public static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return "";
		}
		for (int id : new int[] {R.id.xTvMsg, R.id.xTvAlertMessage, R.id.xTvText}) {
			TextView text = dialog.findViewById(id);
			if (text != null) {
				return text.getText().toString();
			}
		}
		return "";
	}
}
