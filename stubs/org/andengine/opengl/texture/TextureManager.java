/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.opengl.texture;

/**
 * Nothing is drawn here, so no texture is uploaded to manage.
 */
public class TextureManager {
}
