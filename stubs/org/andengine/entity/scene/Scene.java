/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

/**
 * The root of an entity tree, with touch areas and an optional child scene that is updated, drawn
 * and offered touches after it.
 */
public class Scene extends Entity {
	private final List<RectangularShape> mTouchAreas = new ArrayList<RectangularShape>();
	private final SparseArray<RectangularShape> mTouchAreaBindings = new SparseArray<RectangularShape>();
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mOnAreaTouchTraversalFrontToBack;
	private Scene mChildScene;
	private Background mBackground;

	public void setChildScene(final Scene pChildScene) {
		// AndEngine's setChildScene makes the child modal by default, so the parent stops
		// updating, drawing and taking touches; this scene keeps doing all three.
		mChildScene = pChildScene;
	}

	public void setBackground(final Background pBackground) {
		// Stored but never drawn here; AndEngine's Scene clears the screen with it.
		mBackground = pBackground;
	}

	public void registerTouchArea(final RectangularShape pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	/**
	 * When enabled, a pointer's later events go first to the touch area that took its down.
	 */
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	/**
	 * The touch area registered last is offered touches first.
	 */
	public void setOnAreaTouchTraversalFrontToBack() {
		mOnAreaTouchTraversalFrontToBack = true;
	}

	/**
	 * Offers the event to the bound touch area, then to the child scene, then to the touch areas
	 * that contain it, and stops at the first that takes it.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int pointerID = pSceneTouchEvent.getPointerID();
		if (mTouchAreaBindingOnActionDownEnabled && !pSceneTouchEvent.isActionDown()) {
			final RectangularShape boundTouchArea = mTouchAreaBindings.get(pointerID);
			if (boundTouchArea != null) {
				if (!pSceneTouchEvent.isActionMove()) {
					mTouchAreaBindings.remove(pointerID);
				}
				if (onAreaTouchEvent(boundTouchArea, pSceneTouchEvent)) {
					return true;
				}
			}
		}
		if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		final int count = mTouchAreas.size();
		for (int i = 0; i < count; i++) {
			final RectangularShape touchArea = mTouchAreas.get(mOnAreaTouchTraversalFrontToBack ? count - 1 - i : i);
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& onAreaTouchEvent(touchArea, pSceneTouchEvent)) {
				if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
					mTouchAreaBindings.put(pointerID, touchArea);
				}
				return true;
			}
		}
		return false;
	}

	private static boolean onAreaTouchEvent(final RectangularShape pTouchArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		super.onManagedDraw(pGLState, pCamera);
		if (mChildScene != null) {
			mChildScene.onDraw(pGLState, pCamera);
		}
	}
}
