/*
 * A LinearLayout that caps its measured width and height at maximums read from the BoundedView
 * styleable. A maximum of 0 means no cap, and the one-argument constructor uses 0 for both.
 */
package com.meltanex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meltanex.R;

public class MaxSizeLinearLayout extends LinearLayout {

	
  private final int mMaxWidth;
  private final int mMaxHeight;

  public MaxSizeLinearLayout(Context context) {
    super(context);
    mMaxWidth = 0;
    mMaxHeight = 0;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // Only the size shrinks, and the parent's mode is kept: with a 300px cap, AT_MOST 500 becomes
    // AT_MOST 300, while AT_MOST 200 stays unchanged.
    if (mMaxWidth > 0 && mMaxWidth < width) {
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, MeasureSpec.getMode(widthMeasureSpec));
    }

    int height = MeasureSpec.getSize(heightMeasureSpec);
    if (mMaxHeight > 0 && mMaxHeight < height) {
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.getMode(heightMeasureSpec));
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public MaxSizeLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray xObjTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BoundedView);

    mMaxWidth = xObjTypedArray.getDimensionPixelSize(R.styleable.BoundedView_bounded_width, 0);
    mMaxHeight = xObjTypedArray.getDimensionPixelSize(R.styleable.BoundedView_bounded_height, 0);
    // TypedArray instances are pooled, so recycle must follow once the values are read.
    xObjTypedArray.recycle();
  }
}
