/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.engine.camera;

/**
 * The camera here is the screen: touches and drawing are already in its coordinates, so only its
 * height is kept, for the scissor boxes that count y up from the bottom.
 */
public class Camera {
	private final float mHeight;

	/**
	 * Position and width are dropped, unlike AndEngine's Camera, which keeps them all.
	 */
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mHeight = pHeight;
	}

	public float getHeight() {
		return mHeight;
	}
}
