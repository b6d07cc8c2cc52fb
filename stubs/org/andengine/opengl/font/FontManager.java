/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.opengl.font;

/**
 * Fonts here need no glyph textures, so there is nothing to manage.
 */
public class FontManager {
}
