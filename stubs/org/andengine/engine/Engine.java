/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.engine;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

/**
 * Each frame runs the update handlers, then updates and draws the scene. Each MotionEvent becomes
 * one TouchEvent per pointer, in camera coordinates, which here are the view's.
 */
public class Engine {
	/**
	 * Unlike AndEngine's Engine, which updates and draws in separate calls each frame, this stub
	 * draws inside the update step.
	 */
	private final Camera mCamera;
	private final GLState mGLState = new GLState();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private Scene mScene;

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
			mScene.onDraw(mGLState, mCamera);
		}
	}

	public void onTouchEvent(final MotionEvent pMotionEvent) {
		if (mScene == null) {
			return;
		}
		final int action = pMotionEvent.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
			for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
				onTouch(action, pMotionEvent, i);
			}
		} else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			onTouch(TouchEvent.ACTION_DOWN, pMotionEvent, pMotionEvent.getActionIndex());
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
			onTouch(TouchEvent.ACTION_UP, pMotionEvent, pMotionEvent.getActionIndex());
		}
	}

	private void onTouch(final int pAction, final MotionEvent pMotionEvent, final int pPointerIndex) {
		// Coordinates go unconverted here, while AndEngine's Engine maps surface coordinates into
		// the camera's.
		mScene.onSceneTouchEvent(new TouchEvent(pMotionEvent.getX(pPointerIndex), pMotionEvent.getY(pPointerIndex),
				pAction, pMotionEvent.getPointerId(pPointerIndex), pMotionEvent));
	}
}
