package com.renvanix;

//※自动生成的类，请勿修改
public final class BuildConfig {
	public final static boolean DEBUG = true;
}
