package com.renvanix.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments.
 */
public abstract class AbsFragment extends Fragment {
}
