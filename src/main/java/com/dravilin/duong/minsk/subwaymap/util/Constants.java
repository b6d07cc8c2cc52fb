/*
 * Shared keys and integer codes: preference and station keys, the language ids the adapters switch
 * on, and label-position codes.
 */
package com.dravilin.duong.minsk.subwaymap.util;

public class Constants {
	
	public static final String SHARED_PREFERENCE_KEY_LANG  = "lang_key";
	public static final String SHARED_PREFERENCE_KEY_FIRST_RUN = "first_run_key";
	
	public static final String STATION_KEY = "station_key";
	
	/**
	 * The adapters compare langId against these values, so renumbering them changes which label
	 * text each adapter shows.
	 */
	public static final int LANG_ID_BY = 1;
	public static final int LANG_ID_LAT = 2;
	public static final int LANG_ID_RU = 3;
	public static final int LANG_ID_EN = 4;

	/** case of information box for subway station */
	public static final int LABEL_POSITION_TOP_LEFT = 1;     
	public static final int LABEL_POSITION_TOP_RIGHT = 2;     
	public static final int LABEL_POSITION_BOTTOM_LEFT = 3;    
	public static final int LABEL_POSITION_BOTTOM_RIGHT = 4;     
}
