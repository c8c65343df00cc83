/*
 * Frame layout that, when setViews is called, appends one blank ImageView child per requested
 * page. The constructors keep the context so those children can be created later, and a second
 * call adds more children without removing earlier ones.
 */
package com.renvanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PageIndicateView extends FrameLayout {
    private int pageNums = 0;
    private Context mContext;

    public PageIndicateView(Context context) {
        super(context);
        mContext = context;
    }

    public PageIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public PageIndicateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * A count of zero or less adds nothing.
     */
    public void setViews(int pageNums) {
        for (int i = 0; i < pageNums; i++) {
            // a view can only have one parent, so each page needs its own
            ImageView iView = new ImageView(mContext);
            addView(iView);
        }
    }
}
