/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Turns the entity by an angle in degrees from where it stood when the modifier started.
 */
public class RotationByModifier extends DurationEntityModifier {
	private final float mRotation;
	private float mFromRotation;

	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration, null);
		mRotation = pRotation;
	}

	@Override
	protected void onStarted(final Entity pEntity) {
		mFromRotation = pEntity.getRotation();
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		pEntity.setRotation(mFromRotation + mRotation * pPercentage);
	}
}
