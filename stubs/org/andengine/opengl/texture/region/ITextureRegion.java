/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.opengl.texture.region;

/**
 * AndEngine's interface has many more members.
 */
public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
