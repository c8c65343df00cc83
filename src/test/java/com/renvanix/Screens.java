package com.renvanix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.aphidmobile.flip.FlipViewController;
import com.renvanix.activity.DetailActivity;

/**
 * Drives the app's screens as a user would: a swipe or a tap on the main screen's flip view,
 * and finds the page that the detail screen shows.
 */
class Screens {

    static FlipViewController flipView(MainActivity activity) {
        LinearLayout continer = activity.findViewById(R.id.flip_view_continer);
        // The flip view is the container's first child.
        return (FlipViewController) continer.getChildAt(0);
    }

    /** Drags a finger up (dy < 0) or down (dy > 0) over the flip view. */
    static void swipe(FlipViewController flip, float dy) {
        // Touches land in the middle of the view.
        float x = flip.getWidth() / 2f, y = flip.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        flip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving 200 pixels passes the touch slop, so the flip view takes the gesture and the page
        // gets no click.
        flip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        flip.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs the work that the gesture posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the current card and returns the intent that the tap started. */
    static Intent tap(MainActivity activity) {
        FlipViewController flip = flipView(activity);
        float x = flip.getWidth() / 2f, y = flip.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        flip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at one point never pass the slop, so the page's own click listener gets the
        // tap.
        flip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Null if the tap started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The view of the page that the detail pager shows. */
    static View currentPage(DetailActivity activity) {
        ViewPager pager = activity.findViewById(R.id.detail_pager);
        // This is the tag FragmentPagerAdapter gives its pages, so this finds a page only while
        // the pager uses that adapter.
        String tag = "android:switcher:" + R.id.detail_pager + ":" + pager.getCurrentItem();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }
}
