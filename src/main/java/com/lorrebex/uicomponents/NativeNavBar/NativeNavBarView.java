/*
 * Horizontal radio-button bar whose offered width is capped by the native_nav_bar_max_width
 * dimension before RadioGroup measures it. It also holds a listener, a count listener and a
 * typeface set by its owner, and exposes the two listeners through getters.
 */
package com.lorrebex.uicomponents.NativeNavBar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

public class NativeNavBarView extends RadioGroup {

    private NativeNavBarListener listener;
    private Typeface typeface;
    private NativeNavBarCountListener countListener;

    public NativeNavBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public NativeNavBarView(Context context) {
        super(context);
        this.init();
    }

    /**
     * Both constructors call this, so the bar is horizontal whether it is inflated from XML or
     * built in code.
     */
    private void init() {
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    public NativeNavBarCountListener getCountListener() {
        return countListener;
    }

    public NativeNavBarListener getListener() {
        return listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The dimension is rounded to whole pixels. Example: 360.4 becomes 360, so a parent
        // offering AT_MOST 1080 yields AT_MOST 360, while an offer of 300 keeps 300. The mode is
        // left unchanged.
        int maxWidth = Math.round(getResources().getDimension(com.lorrebex.uicomponents.R.dimen.native_nav_bar_max_width));
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(maxWidth, MeasureSpec.getSize(widthMeasureSpec)), mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCountListener(NativeNavBarCountListener countListener) {
        this.countListener = countListener;
    }

    public void setListener(NativeNavBarListener listener) {
        this.listener = listener;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
