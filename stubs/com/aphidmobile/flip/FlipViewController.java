// Stand-in for the flip library's view: its OpenGL page-turn renderer is not rebuilt. It shows the
// adapter's current page, turns to the next page on an upward swipe and to the previous one on a
// downward swipe, and lets a tap reach the page's own click listener.
package com.aphidmobile.flip;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AdapterViewFlipper;

public class FlipViewController extends AdapterViewFlipper {
    private final int touchSlop;
    private float downY;

    public FlipViewController(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Takes the gesture from the page once it moves vertically, so a swipe is no tap. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            if (dy < -touchSlop) {
                showNext();
            } else if (dy > touchSlop) {
                showPrevious();
            }
        }
        return true;
    }
}
