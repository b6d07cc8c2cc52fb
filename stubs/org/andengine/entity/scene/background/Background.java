/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.entity.scene.background;

public class Background {

	/**
	 * The colour is dropped; AndEngine's Background keeps it for drawing.
	 */
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}
}
