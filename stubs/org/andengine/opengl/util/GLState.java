/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.opengl.util;

/**
 * Keeps the state that a draw sets; nothing is sent to GL.
 */
public class GLState {
	private boolean mScissorTestEnabled;

	public void enableScissorTest() {
		// Only sets a flag, where AndEngine turns on GL scissoring.
		mScissorTestEnabled = true;
	}

	public void disableScissorTest() {
		mScissorTestEnabled = false;
	}
}
