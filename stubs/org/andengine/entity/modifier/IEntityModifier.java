/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Declares only these three; AndEngine's interface also has listeners, durations and copying.
 */
public interface IEntityModifier {
	/**
	 * Advances the change by up to the given time and returns the time it used.
	 */
	float onUpdate(float pSecondsElapsed, Entity pEntity);

	boolean isFinished();

	void reset();
}
