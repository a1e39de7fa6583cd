package com.meltanex;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Slide-out menu of a screen. It takes the place of the window's content in the decor view, keeps
 * that content on top and the menu layout beneath it; opening slides the content to the right to
 * show the menu, closing slides it back. The menu's views are found through findViewById on the
 * garment. Build it after setContentView.
 */
public class DrawerGarment extends FrameLayout {

	private final Activity mActivity;
	private final View mDrawerContent;
	private final int mDrawerWidth;
	private ViewGroup mDecorContent;
	private int mDecorContentBackgroundColor = Color.TRANSPARENT;
	private boolean mDrawerOpened;

	public DrawerGarment(Activity activity, int drawerLayout) {
		super(activity);
		mActivity = activity;
		// The menu takes four fifths of the screen's width.
		mDrawerWidth = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
		mDrawerContent = LayoutInflater.from(activity).inflate(drawerLayout, this, false);
		mDrawerContent.setVisibility(View.GONE);
		addView(mDrawerContent, new LayoutParams(mDrawerWidth, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Moves the window's content into this garment and puts the garment in its place. Once done,
	 * later calls change nothing.
	 */
	public void reconfigureViewHierarchy() {
		ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
		if (getParent() == decorView) {
			return;
		}
		mDecorContent = (ViewGroup) decorView.getChildAt(0);
		decorView.removeView(mDecorContent);
		mDecorContent.setBackgroundColor(mDecorContentBackgroundColor);
		addView(mDecorContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		decorView.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Colour behind the screen's own content, which covers the menu while it is closed. */
	public void setDecorContentBackgroundColor(int color) {
		mDecorContentBackgroundColor = color;
		if (mDecorContent != null) {
			mDecorContent.setBackgroundColor(color);
		}
	}

	public boolean isDrawerOpened() {
		return mDrawerOpened;
	}

	public void openDrawer() {
		mDrawerContent.setVisibility(View.VISIBLE);
		mDecorContent.setTranslationX(mDrawerWidth);
		mDrawerOpened = true;
	}

	public void closeDrawer() {
		mDecorContent.setTranslationX(0);
		mDrawerContent.setVisibility(View.GONE);
		mDrawerOpened = false;
	}
}
