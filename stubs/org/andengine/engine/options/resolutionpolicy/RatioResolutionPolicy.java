/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.engine.options.resolutionpolicy;

/**
 * The view here fills the screen whose size the app gives, so the ratio always holds.
 */
public class RatioResolutionPolicy {

	/**
	 * Both sizes are dropped; AndEngine's policy keeps them.
	 */
	public RatioResolutionPolicy(final float pCameraWidth, final float pCameraHeight) {
	}
}
