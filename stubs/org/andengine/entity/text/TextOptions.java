/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/**
 * Texts here hold one line, so the alignment changes nothing.
 */
public class TextOptions {

	public TextOptions(final HorizontalAlign pHorizontalAlign) {
	}
}
