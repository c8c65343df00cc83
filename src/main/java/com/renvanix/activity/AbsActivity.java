package com.renvanix.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens.
 */
public abstract class AbsActivity extends FragmentActivity {
}
