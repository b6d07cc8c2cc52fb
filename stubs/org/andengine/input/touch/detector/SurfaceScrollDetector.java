/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.input.touch.detector;

/**
 * A scroll detector that measures on the surface. Touches here are in surface coordinates
 * already, so it differs only by its fixed trigger distance.
 */
public class SurfaceScrollDetector extends ScrollDetector {
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT = 10;

	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT, pScrollDetectorListener);
	}
}
