/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * Carries no filter settings, unlike AndEngine's.
	 */
	public static final TextureOptions BILINEAR = new TextureOptions();

	private TextureOptions() {
	}
}
