/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * The only value here; AndEngine's enum also has landscape and sensor orientations.
	 */
	PORTRAIT_FIXED
}
