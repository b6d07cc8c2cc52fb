package com.dravilin.duong.minsk.subwaymap;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
