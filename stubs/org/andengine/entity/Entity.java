/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

/**
 * A node of the scene graph. Its position is its top-left corner in parent coordinates; a point of
 * its own is scaled about the scale centre, rotated (degrees, clockwise) about the rotation centre,
 * then moved by the position, and so on through every parent.
 */
public class Entity {
	protected float mX;
	protected float mY;
	private final float mInitialX;
	private final float mInitialY;

	private float mRotation;
	private float mRotationCenterX;
	private float mRotationCenterY;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mScaleCenterX;
	private float mScaleCenterY;

	/**
	 * Colour and alpha are kept but never read, as nothing is drawn here; in AndEngine they tint
	 * the drawn entity.
	 */
	private Color mColor;
	private float mAlpha = 1;
	/**
	 * Starts at 0, where AndEngine's Entity starts tags at its TAG_INVALID.
	 */
	private int mTag;

	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<Entity>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		mX = mInitialX = pX;
		mY = mInitialY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(final float pX) {
		mX = pX;
	}

	public void setY(final float pY) {
		mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public float getRotationCenterX() {
		return mRotationCenterX;
	}

	public float getRotationCenterY() {
		return mRotationCenterY;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(final float pScale) {
		mScaleX = mScaleY = pScale;
	}

	public void setScaleX(final float pScaleX) {
		mScaleX = pScaleX;
	}

	public void setScaleY(final float pScaleY) {
		mScaleY = pScaleY;
	}

	public float getScaleCenterX() {
		return mScaleCenterX;
	}

	public float getScaleCenterY() {
		return mScaleCenterY;
	}

	public void setScaleCenterX(final float pScaleCenterX) {
		mScaleCenterX = pScaleCenterX;
	}

	public void setScaleCenterY(final float pScaleCenterY) {
		mScaleCenterY = pScaleCenterY;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	public void setColor(final Color pColor) {
		mColor = pColor;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public int getTag() {
		return mTag;
	}

	public void setTag(final int pTag) {
		mTag = pTag;
	}

	public Entity getParent() {
		return mParent;
	}

	/**
	 * An entity that already has a parent is attached without complaint here; AndEngine's Entity
	 * throws IllegalStateException.
	 */
	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	/**
	 * Back to where it was built, unscaled, unrotated and with no modifiers.
	 */
	public void reset() {
		setPosition(mInitialX, mInitialY);
		setScale(1);
		mRotation = 0;
		mEntityModifiers.clear();
	}

	/**
	 * Each call returns a new array, where AndEngine's Entity hands back a shared buffer that its
	 * next conversion overwrites.
	 */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] point = {pX, pY};
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			entity.convertLocalToParent(point);
		}
		return point;
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = mParent == null ? new float[] {pX, pY} : mParent.convertSceneToLocalCoordinates(pX, pY);
		final double radians = Math.toRadians(-mRotation);
		final float x = point[0] - mX - mRotationCenterX;
		final float y = point[1] - mY - mRotationCenterY;
		point[0] = (float) (x * Math.cos(radians) - y * Math.sin(radians)) + mRotationCenterX;
		point[1] = (float) (x * Math.sin(radians) + y * Math.cos(radians)) + mRotationCenterY;
		point[0] = (point[0] - mScaleCenterX) / mScaleX + mScaleCenterX;
		point[1] = (point[1] - mScaleCenterY) / mScaleY + mScaleCenterY;
		return point;
	}

	private void convertLocalToParent(final float[] pPoint) {
		final float x = (pPoint[0] - mScaleCenterX) * mScaleX + mScaleCenterX - mRotationCenterX;
		final float y = (pPoint[1] - mScaleCenterY) * mScaleY + mScaleCenterY - mRotationCenterY;
		final double radians = Math.toRadians(mRotation);
		pPoint[0] = (float) (x * Math.cos(radians) - y * Math.sin(radians)) + mRotationCenterX + mX;
		pPoint[1] = (float) (x * Math.sin(radians) + y * Math.cos(radians)) + mRotationCenterY + mY;
	}

	public final void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	public final void onDraw(final GLState pGLState, final Camera pCamera) {
		onManagedDraw(pGLState, pCamera);
	}

	/**
	 * Advances the modifiers, dropping those that finished, then the children.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier entityModifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				mEntityModifiers.remove(entityModifier);
			}
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Nothing is drawn here: only the children are visited, so that overrides run.
	 */
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onDraw(pGLState, pCamera);
		}
	}
}
