/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Follows the pointer that came down last. Once it has moved further than the trigger distance,
 * each move is reported with its distance from the one before, and its up ends the scroll.
 */
public class ScrollDetector {

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}

	private final float mTriggerScrollMinimumDistance;
	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mEnabled = true;
	private boolean mTriggering;
	private int mPointerID = -1;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final float pTriggerScrollMinimumDistance, final IScrollDetectorListener pScrollDetectorListener) {
		mTriggerScrollMinimumDistance = pTriggerScrollMinimumDistance;
		mScrollDetectorListener = pScrollDetectorListener;
	}

	public void setEnabled(final boolean pEnabled) {
		mEnabled = pEnabled;
	}

	public void onTouchEvent(final TouchEvent pTouchEvent) {
		if (!mEnabled) {
			return;
		}
		if (pTouchEvent.isActionDown()) {
			mPointerID = pTouchEvent.getPointerID();
			mTriggering = false;
			mLastX = pTouchEvent.getX();
			mLastY = pTouchEvent.getY();
			return;
		}
		if (pTouchEvent.getPointerID() != mPointerID) {
			return;
		}
		final float distanceX = pTouchEvent.getX() - mLastX;
		final float distanceY = pTouchEvent.getY() - mLastY;
		if (pTouchEvent.isActionMove()) {
			if (mTriggering) {
				mScrollDetectorListener.onScroll(this, mPointerID, distanceX, distanceY);
			} else if (Math.hypot(distanceX, distanceY) > mTriggerScrollMinimumDistance) {
				mTriggering = true;
				mScrollDetectorListener.onScrollStarted(this, mPointerID, distanceX, distanceY);
			} else {
				return;
			}
			mLastX = pTouchEvent.getX();
			mLastY = pTouchEvent.getY();
		} else {
			if (mTriggering) {
				mScrollDetectorListener.onScrollFinished(this, mPointerID, distanceX, distanceY);
			}
			mTriggering = false;
			mPointerID = -1;
		}
	}
}
