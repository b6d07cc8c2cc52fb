/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	/**
	 * How far along the change is, 0 at the start and 1 at the end.
	 */
	float getPercentage(float pSecondsElapsed, float pDuration);
}
