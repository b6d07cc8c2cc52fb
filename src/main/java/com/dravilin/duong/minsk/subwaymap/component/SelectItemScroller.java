/*
 * Shows a horizontal, clipped strip of adapter-supplied items as a HUD overlay and always settles
 * with one item centred in the visible area. Touches on the clipping rectangle go to a scroll
 * detector and a velocity tracker. Drag callbacks move the content rectangle by the finger
 * distance, and the end of a gesture either flings or snaps. Each settle computes the nearest item
 * from a table of per-item content x positions, animates there with a MoveModifier, and reports
 * the index and animation length to the listener. Adapter data changes rebuild the layout and that
 * table.
 */
package com.dravilin.duong.minsk.subwaymap.component;

import android.content.Context;
import android.util.Log;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.dravilin.duong.minsk.subwaymap.component.adapter.IItemScrollerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBackOut;

public class SelectItemScroller extends HUD implements ScrollDetector.IScrollDetectorListener,
		IOnDataSetChangedListener {

	private static final String TAG = SelectItemScroller.class.getName();

	/**
	 * Horizontal gap before the first item, between items and after the last item.
	 */
	private static final float itemPadding = 60;

	private static final EaseBackOut EASE_FUNCTION = EaseBackOut.getInstance();

	private Sprite mLeftPointer, mRightPointer;
	private Scroller scroller;
	private int maximumVelocity, minimumVelocity, selectedItemId;
	private IOnItemSelectedListener mOnItemSelectedListener;
	private float mWidth, mHeight;
	/**
	 * The content rectangle's x for each item that puts that item's centre at the clipper's
	 * centre. Values decrease with the index.
	 */
	private List<Float> mItemsCoordinatesWhenSelected;
	private final VelocityTracker velocityTracker = VelocityTracker.obtain();

	private boolean scrollStarted = false;
	private ScrollDetector mScrollDetector;
	private Rectangle contentRect;
	private ClippingRectangle contentRectClipper;

	private IItemScrollerAdapter adapter;

	/**
	 * Kept so a new ACTION_DOWN can cancel a snap or fling animation that is still running.
	 */
	private IEntityModifier lastContentContainerModifier;

	public SelectItemScroller(final Context pContext, final float pX,
			final float pY, final float pWidth, final float pHeight,
			final Camera pCamera,
			final ITextureRegion pScrollerBackgroundTextureRegion,
			final ITextureRegion pScrollerLeftPointerTextureRegion,
			final ITextureRegion pScrollerRightPointerTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager,
			final IOnItemSelectedListener pOnItemSelectedListener,
			IItemScrollerAdapter adapter) {
		setCamera(pCamera);
		this.adapter = adapter;
		mWidth = pWidth;
		mHeight = pHeight;
		setX(pX);
		setY(pY);

		mOnItemSelectedListener = pOnItemSelectedListener;

		mItemsCoordinatesWhenSelected = new ArrayList<Float>();

		scroller = new Scroller(pContext);

		final ViewConfiguration configuration = ViewConfiguration
				.get(pContext);
		final int touchSlop = configuration.getScaledTouchSlop();

		mScrollDetector = new ScrollDetector(touchSlop, this);

		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();

		// Registering here means later adapter changes reach onDataSetChanged.
		this.adapter.registerDataSetChangedListener(this);

		mScrollDetector = new SurfaceScrollDetector(this);

		contentRect = new Rectangle(0, 0, pWidth, pHeight,
				pVertexBufferObjectManager);
		contentRectClipper = new ClippingRectangle(0, 0, pWidth, pHeight,
				pVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				// A new touch stops any running animation, so the drag starts from where the
				// content currently is.
				case TouchEvent.ACTION_DOWN:

					if (lastContentContainerModifier != null) {
						contentRect
								.unregisterEntityModifier(lastContentContainerModifier);
					}
					if (!scroller.isFinished()) {
						scroller.abortAnimation();
					}
					break;
				// A tap with no drag still snaps to the nearest item. Without this, a release that
				// never started a scroll would leave the content off-centre.
				case TouchEvent.ACTION_UP:
					if (!scrollStarted) {
						ensureScrollInBounds(0);
					}
					break;
				}
				mScrollDetector.onTouchEvent(pSceneTouchEvent);

				// Every event feeds the tracker. fling reads the gesture velocity from it, and
				// onScrollFinished clears it afterwards.
				velocityTracker.addMovement(pSceneTouchEvent.getMotionEvent());

				return true;
			}
		};
		contentRectClipper.setAlpha(0);

		float currentWidth = 0;
		currentWidth += itemPadding;

		for (int i = 0; i < this.adapter.getChildrenCount(); i++) {
			RectangularShape shape = this.adapter.getChildEntity(i);
			shape.setX(currentWidth);
			shape.setY((pHeight - shape.getHeight()) / 2);
			// Worked example for a clipper 480 wide and a first item 100 wide at x 60: 240 - 60 -
			// 50 = 130. The next item, at 60 + 100 + 60 = 220, gives 240 - 220 - 50 = -30.
			this.mItemsCoordinatesWhenSelected.add(contentRectClipper
					.getWidth() / 2 - currentWidth - shape.getWidth() / 2);

			currentWidth += shape.getWidth() + itemPadding;
			contentRect.attachChild(shape);
		}

		contentRect.setWidth(currentWidth);
		contentRect.setAlpha(0);

		// Starts with the first item centred. This needs at least one item, or get(0) throws
		// IndexOutOfBoundsException.
		contentRect.setX(this.mItemsCoordinatesWhenSelected.get(0));

		contentRectClipper.attachChild(contentRect);
		attachChild(contentRectClipper);
		registerTouchArea(contentRectClipper);
		// Move and up events keep going to the clipper that received ACTION_DOWN, even after the
		// finger leaves it.
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	private void fling(float pDistanceX) {
		// A unit of 1000 gives pixels per second, capped at the platform's maximum fling velocity.
		velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
		int velocityX = Math.round(velocityTracker.getXVelocity());
		int velocityY = Math.round(velocityTracker.getYVelocity());

		if (Math.abs(velocityX) > minimumVelocity
				|| Math.abs(velocityY) > minimumVelocity) {

			int minScrollX, maxScrollX, minScrollY, maxScrollY;
			// If the content is wider than the clipper, x may range from clipper minus content
			// (for example 480 - 1000 = -520) up to 0. Otherwise it is pinned to the centred
			// offset.
			if (contentRect.getWidthScaled() > contentRectClipper
					.getWidthScaled()) {
				minScrollX = Math.round(contentRectClipper.getWidthScaled()
						- contentRect.getWidthScaled());
				maxScrollX = 0;
			} else {
				minScrollX = Math.round((contentRectClipper.getWidthScaled() - contentRect
						.getWidthScaled()) / 2);
				maxScrollX = minScrollX;
			}
			if (contentRect.getHeightScaled() > contentRectClipper
					.getHeightScaled()) {
				minScrollY = Math.round(contentRectClipper.getHeightScaled()
						- contentRect.getHeightScaled());
				maxScrollY = 0;
			} else {
				minScrollY = Math.round((contentRectClipper.getHeightScaled() - contentRect
						.getHeightScaled()) / 2);
				maxScrollY = minScrollY;
			}

			// Shifts the bounds by the offset that scaling around the scale centre adds to the
			// drawn position.
			int xAdj = Math.round(contentRect.getScaleCenterX()
					* (1 - contentRect.getScaleX()));
			int yAdj = Math.round(contentRect.getScaleCenterY()
					* (1 - contentRect.getScaleY()));

			minScrollX -= xAdj;
			maxScrollX -= xAdj;
			minScrollY -= yAdj;
			maxScrollY -= yAdj;

			// The Scroller only predicts where the fling would end and how long it would take. The
			// vertical velocity is passed as 0, and x bounds are widened by 100 on each side so a
			// fling can end slightly past the edge items.
			scroller.fling(Math.round(contentRect.getX()),
					Math.round(contentRect.getY()), velocityX, 0,
					minScrollX - 100, maxScrollX + 100, minScrollY, maxScrollY);

			selectedItemId = computeNearestToFinalXItem(scroller.getFinalX());

			Log.i(TAG, "scroller.getDuration() = " + scroller.getDuration());

			// The visible motion goes from the current x to the chosen item's centred x, over the
			// fling's predicted duration, with an EaseBackOut curve.
			lastContentContainerModifier = new MoveModifier(
					(float) scroller.getDuration() / 1000, contentRect.getX(),
					Math.round(this.mItemsCoordinatesWhenSelected
							.get(selectedItemId)), contentRect.getY(),
					contentRect.getY(), EASE_FUNCTION);
			contentRect.registerEntityModifier(lastContentContainerModifier);

			if (mOnItemSelectedListener != null) {
				mOnItemSelectedListener.onItemSelected(selectedItemId,
						(float) scroller.getDuration() / 1000);
			}
		} else {
			// Too slow to count as a fling, so the content just snaps to the nearest item.
			ensureScrollInBounds(pDistanceX);
		}
	}

	@Override
	public void onScrollStarted(final ScrollDetector pScrollDetector,
			final int pPointerID, final float pDistanceX,
			final float pDistanceY) {

		// Marks a drag so that the ACTION_UP branch does not also snap.
		contentRect.setX(contentRect.getX() + pDistanceX);
		scrollStarted = true;
	}

	@Override
	public void onScroll(final ScrollDetector pScrollDetector,
			final int pPointerID, final float pDistanceX,
			final float pDistanceY) {

		contentRect.setX(contentRect.getX() + pDistanceX);
	}

	@Override
	public void onScrollFinished(final ScrollDetector pScrollDetector,
			final int pPointerID, final float pDistanceX,
			final float pDistanceY) {
		fling(pDistanceX);
		velocityTracker.clear();

		scrollStarted = false;
	}

	@Override
	public void onDataSetChanged() {
		// Repeats the constructor's layout for the new children. selectedItemId must still be a
		// valid index in the rebuilt list, or get throws.
		contentRect.detachChildren();
		this.mItemsCoordinatesWhenSelected.clear();
		float currentWidth = 0;
		currentWidth += itemPadding;
		for (int i = 0; i < adapter.getChildrenCount(); i++) {
			RectangularShape shape = adapter.getChildEntity(i);
			shape.setX(currentWidth);
			shape.setY((mHeight - shape.getHeight()) / 2);
			this.mItemsCoordinatesWhenSelected.add(contentRectClipper
					.getWidth() / 2 - currentWidth - shape.getWidth() / 2);

			currentWidth += shape.getWidth() + itemPadding;
			contentRect.attachChild(shape);
		}

		contentRect.setWidth(currentWidth);
		contentRect.setX(this.mItemsCoordinatesWhenSelected.get(this.selectedItemId));
	}

	private void ensureScrollInBounds(float pDistanceX) {

		// Applies the final drag delta, then picks the item nearest to the resulting x.
		float newX = contentRect.getX() + pDistanceX;
		contentRect.setX(newX);

		selectedItemId = computeNearestToFinalXItem(newX);

		// The snap is a fixed 0.5 second animation, and the listener receives that same duration.
		lastContentContainerModifier = new MoveModifier(0.5f,
				contentRect.getX(), Math
						.round(this.mItemsCoordinatesWhenSelected
								.get(selectedItemId)), contentRect.getY(),
				contentRect.getY(), EASE_FUNCTION);
		contentRect.registerEntityModifier(lastContentContainerModifier);

		if (mOnItemSelectedListener != null) {
			mOnItemSelectedListener.onItemSelected(selectedItemId, 0.5f);

		}
	}

	/**
	 * Returns the index of the item whose selected-position x coordinate is
	 * closest to the given content x; clamps to the first and last item.
	 */
	private int computeNearestToFinalXItem(float finalX) {
		int finalItemId = -1;

		float nearestX = contentRect.getWidth();

		// Coordinates decrease with the index. So x at or right of the first entry selects item 0,
		// and x at or left of the last entry selects the last item. Anything in between is matched
		// by the smallest distance.
		if (finalX >= this.mItemsCoordinatesWhenSelected.get(0)) {
			finalItemId = 0;
		} else if (finalX <= this.mItemsCoordinatesWhenSelected.get(this.mItemsCoordinatesWhenSelected
				.size() - 1)) {
			finalItemId = this.mItemsCoordinatesWhenSelected.size() - 1;
		} else {
			for (int i = 0; i < this.mItemsCoordinatesWhenSelected.size(); i++) {
				if (i == 0) {
					float currentDifference;
					if (finalX >= 0) {
						currentDifference = Math.abs(Math.abs(this.mItemsCoordinatesWhenSelected
								.get(i)) - Math.abs(finalX));
					} else {

						currentDifference = Math.abs(Math.abs(this.mItemsCoordinatesWhenSelected
								.get(i)) + Math.abs(finalX));
					}

					if (currentDifference < nearestX) {
						nearestX = currentDifference;
						finalItemId = i;
					}
				} else {
					float currentDifference = Math.abs(this.mItemsCoordinatesWhenSelected
							.get(i) - finalX);

					if (currentDifference < nearestX) {
						nearestX = currentDifference;
						finalItemId = i;
					}
				}
			}
		}
		return finalItemId;
	}

	public void setSelectedItem(int itemId) {
		// Reuses the duration of the scroller's most recent fling. It does not notify the
		// listener.
		lastContentContainerModifier = new MoveModifier(
				(float) scroller.getDuration() / 1000, contentRect.getX(),
				Math.round(this.mItemsCoordinatesWhenSelected.get(itemId)),
				contentRect.getY(), contentRect.getY(), EASE_FUNCTION);
		contentRect.registerEntityModifier(lastContentContainerModifier);
	}

	public static interface IOnItemSelectedListener {
		public void onItemSelected(int itemId, float duration);
	}

}
