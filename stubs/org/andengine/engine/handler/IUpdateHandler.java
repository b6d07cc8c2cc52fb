/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.engine.handler;

/**
 * Declares only onUpdate; AndEngine's interface also declares reset.
 */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
