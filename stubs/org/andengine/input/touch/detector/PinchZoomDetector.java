/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.input.touch.detector;

import android.graphics.PointF;
import android.util.SparseArray;

import org.andengine.input.touch.TouchEvent;

/**
 * Zooming while two pointers are down; the zoom factor is their distance now over their distance
 * when the second came down.
 */
public class PinchZoomDetector {

	public interface IPinchZoomDetectorListener {
		void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent);

		void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

		void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
	}

	private final IPinchZoomDetectorListener mPinchZoomDetectorListener;
	private final SparseArray<PointF> mPointers = new SparseArray<PointF>();
	private boolean mZooming;
	private float mInitialDistance;
	private float mZoomFactor;

	public PinchZoomDetector(final IPinchZoomDetectorListener pPinchZoomDetectorListener) {
		mPinchZoomDetectorListener = pPinchZoomDetectorListener;
	}

	public boolean isZooming() {
		return mZooming;
	}

	/**
	 * Every event is handled here, unlike AndEngine, whose detectors can be switched off through
	 * their base class.
	 */
	public void onTouchEvent(final TouchEvent pTouchEvent) {
		final int pointerID = pTouchEvent.getPointerID();
		if (pTouchEvent.isActionDown()) {
			mPointers.put(pointerID, new PointF(pTouchEvent.getX(), pTouchEvent.getY()));
			if (!mZooming && mPointers.size() == 2) {
				mZooming = true;
				mInitialDistance = getDistance();
				mZoomFactor = 1;
				mPinchZoomDetectorListener.onPinchZoomStarted(this, pTouchEvent);
			}
		} else if (pTouchEvent.isActionMove()) {
			final PointF pointer = mPointers.get(pointerID);
			if (pointer != null) {
				pointer.set(pTouchEvent.getX(), pTouchEvent.getY());
				if (mZooming) {
					mZoomFactor = getDistance() / mInitialDistance;
					mPinchZoomDetectorListener.onPinchZoom(this, pTouchEvent, mZoomFactor);
				}
			}
		} else {
			mPointers.remove(pointerID);
			if (mZooming) {
				mZooming = false;
				mPinchZoomDetectorListener.onPinchZoomFinished(this, pTouchEvent, mZoomFactor);
			}
		}
	}

	private float getDistance() {
		final PointF first = mPointers.valueAt(0);
		final PointF second = mPointers.valueAt(1);
		return (float) Math.hypot(first.x - second.x, first.y - second.y);
	}
}
