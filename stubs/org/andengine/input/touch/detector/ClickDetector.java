/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * A click is a pointer's up that follows its down within a short time.
 */
public class ClickDetector {
	/**
	 * Fixed here; AndEngine's ClickDetector lets callers change it.
	 */
	private static final long TRIGGER_CLICK_MAXIMUM_MILLISECONDS = 200;

	public interface IClickDetectorListener {
		void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY);
	}

	private final IClickDetectorListener mClickDetectorListener;
	private int mPointerID = -1;
	private long mDownTime;

	public ClickDetector(final IClickDetectorListener pClickDetectorListener) {
		mClickDetectorListener = pClickDetectorListener;
	}

	/**
	 * Returns nothing; AndEngine's ClickDetector returns whether it handled the event.
	 */
	public void onManagedTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			mPointerID = pSceneTouchEvent.getPointerID();
			mDownTime = pSceneTouchEvent.getMotionEvent().getEventTime();
		} else if (!pSceneTouchEvent.isActionMove() && pSceneTouchEvent.getPointerID() == mPointerID) {
			mPointerID = -1;
			if (pSceneTouchEvent.isActionUp()
					&& pSceneTouchEvent.getMotionEvent().getEventTime() - mDownTime <= TRIGGER_CLICK_MAXIMUM_MILLISECONDS) {
				mClickDetectorListener.onClick(this, pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			}
		}
	}
}
