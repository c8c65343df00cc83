/*
 * Shows that setViews appends children instead of replacing them: calls with 2 and then 3 leave 5
 * child views.
 */
package com.renvanix.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageIndicateViewTest {

    @Test
    public void setViewsAddsItsViewsOnEachCall() {
        PageIndicateView view = new PageIndicateView(RuntimeEnvironment.getApplication());
        view.setViews(2);
        view.setViews(3);
        assertEquals(5, view.getChildCount());
    }
}
