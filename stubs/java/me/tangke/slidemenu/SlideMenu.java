/*
 * Small replacement for the SlideMenu view library, which can't be had here; written from this
 * app's callers, with only the members they use. The first child is the content; a later child is
 * the secondary menu, laid against the right edge and hidden until open() slides the content aside
 * to show it; close() slides it back and hides the menu again.
 */
package me.tangke.slidemenu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlideMenu extends FrameLayout {

    private static final int SLIDE_MILLIS = 250;

    private boolean mOpen;

    public SlideMenu(Context context) {
        super(context);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (getChildCount() > 1) {
            child.setVisibility(mOpen ? VISIBLE : GONE);
        }
    }

    public boolean isOpen() {
        return mOpen;
    }

    /** Shows the menu; the content moves left (isSlideLeft) or right by the menu's width. */
    public void open(boolean isSlideLeft, boolean isAnimated) {
        if (getChildCount() < 2) {
            return;
        }
        mOpen = true;
        View menu = getChildAt(getChildCount() - 1);
        menu.setVisibility(VISIBLE);
        int width = menu.getLayoutParams().width > 0 ? menu.getLayoutParams().width : getWidth();
        slide(isSlideLeft ? -width : width, isAnimated, null);
    }

    public void close(boolean isAnimated) {
        if (getChildCount() < 2) {
            return;
        }
        mOpen = false;
        final View menu = getChildAt(getChildCount() - 1);
        slide(0, isAnimated, new Runnable() {
            @Override
            public void run() {
                if (!mOpen) {
                    menu.setVisibility(GONE);
                }
            }
        });
    }

    private void slide(float contentX, boolean isAnimated, Runnable then) {
        View content = getChildAt(0);
        content.animate().cancel();
        if (isAnimated) {
            android.view.ViewPropertyAnimator slide = content.animate().translationX(contentX).setDuration(SLIDE_MILLIS);
            if (then != null) {
                slide.withEndAction(then);
            }
        } else {
            content.setTranslationX(contentX);
            if (then != null) {
                then.run();
            }
        }
    }
}
