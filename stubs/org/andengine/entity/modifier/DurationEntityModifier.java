/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * A change that runs for a fixed time, evenly or along an ease function.
 */
public abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;

	protected DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (!mStarted) {
			mStarted = true;
			onStarted(pEntity);
		}
		// Once finished, this stub still applies the end value on every update and returns 0,
		// unlike AndEngine, which returns 0 without touching the entity.
		final float secondsLeft = mDuration - mSecondsElapsed;
		final float secondsUsed = Math.min(pSecondsElapsed, secondsLeft);
		mSecondsElapsed = pSecondsElapsed >= secondsLeft ? mDuration : mSecondsElapsed + secondsUsed;
		final float percentage;
		if (mSecondsElapsed >= mDuration) {
			percentage = 1;
		} else if (mEaseFunction == null) {
			percentage = mSecondsElapsed / mDuration;
		} else {
			percentage = mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		}
		onSetValue(pEntity, percentage);
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return mSecondsElapsed >= mDuration;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
	}

	protected void onStarted(final Entity pEntity) {
	}

	protected abstract void onSetValue(Entity pEntity, float pPercentage);
}
