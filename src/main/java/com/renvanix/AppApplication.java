package com.renvanix;

import android.app.Application;
import android.content.Context;

import com.renvanix.util.image.ImageFetcher;

public class AppApplication extends Application {

	private static AppApplication instance;
	private ImageFetcher imageFetcher;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set only in onCreate, so getInstance gives null until the application object has been
		// created.
		instance = this;
	}

	public static AppApplication getInstance() {
		return instance;
	}

	/**
	 * The app's one picture loader, made on first use; it keeps no reference to the given context.
	 */
	public ImageFetcher getImageFetcher(Context context) {
		if (imageFetcher == null) {
			// Only the application context is kept, so a passed activity is never held past its
			// life.
			imageFetcher = new ImageFetcher(context.getApplicationContext());
		}
		return imageFetcher;
	}
}
