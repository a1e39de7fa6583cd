/*
 * Its main method runs this class's one test through JUnitCore, so the app can be launched from
 * the command line under the Robolectric runner. The test makes sure StandInServer is running and
 * builds the activity named by the package's launch intent. It waits until no dialog is showing
 * and idles the main looper. It then prints the screen's class, StaticUtils.SERVER_URL and every
 * visible text. print walks the view tree depth first and hands each adapter row to texts, which
 * puts that row on one line.
 */
package com.meltanex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meltanex.utils.StaticUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The start command (not one of the tests): starts the stand-in server, launches the app's
 * launcher activity under Robolectric and prints what its first screen holds.
 *
 *   mvn -q test-compile exec:exec@start   (pom.xml: java -cp <test class path> com.meltanex.StartApp)
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(StartApp.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		StandInServer.ensureRunning();
		Context app = RuntimeEnvironment.getApplication();
		// The launcher activity comes from the package manager rather than being named, so the
		// printout follows whatever the manifest declares as launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// the screen's background work (the offers) ends with its progress dialog
		UiWait.until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		// Idling runs UI work still posted after the dialog closed, so the printed texts are the
		// settled ones.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println(screen.getClass().getSimpleName() + " (back ends at " + StaticUtils.SERVER_URL + ")");
		print(screen.getWindow().getDecorView(), "  ");
	}

	/** The visible texts, depth first; an adapter's rows one a line. */
	private static void print(View view, String indent) {
		// A view that is not VISIBLE is skipped along with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		// An AdapterView's children are only the rows laid out, so every row is built through
		// getView to print all of them; a null adapter prints no rows.
		if (view instanceof AdapterView) {
			Adapter rows = ((AdapterView<?>) view).getAdapter();
			for (int i = 0; rows != null && i < rows.getCount(); i++) {
				StringBuilder row = new StringBuilder();
				texts(rows.getView(i, null, (ViewGroup) view), row);
				System.out.println(indent + "- " + row.toString().trim());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	private static void texts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Every TextView in the row is appended, even an empty one, each followed by two spaces
		// that print trims from the end.
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append("  ");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
