/*
 * A clipped, transparent viewport that pans and pinch-zooms a map image held inside a
 * ContentRectangle child. Touches reach onAreaTouched and go to the pinch-zoom detector first;
 * only when no pinch is active do they also go to the scroll detector and the velocity tracker.
 * Drag callbacks and each frame of the Scroller animation both pass through ensureScrollInBounds,
 * which keeps the content covering the field or centers it. Zoom steps pass through
 * ensureZoomDoesntExceedMaxZoom, which clamps the scale, shrinks the attached markers and labels
 * by the same factor, and then notifies the zoom listener. The scale field holds the content scale
 * captured at pinch start and finish, and fling and setSelected read it.
 */
package com.dravilin.duong.minsk.subwaymap.component;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class MapField extends Rectangle
        implements PinchZoomDetector.IPinchZoomDetectorListener, ScrollDetector.IScrollDetectorListener {

    /**
     * Called after every pinch step and again when the pinch finishes, each time after the clamped
     * scale has been applied.
     */
    public interface IZoomListener {
        void zoomPerformed();
    }

    private static final String TAG = MapField.class.getSimpleName();

    /**
     * Fed only while no pinch is active, and cleared after each scroll ends so that the next fling
     * measures only its own gesture.
     */
    private final VelocityTracker velocityTracker = VelocityTracker.obtain();

    private final ContentRectangle content;
    private final PinchZoomDetector pinchZoomDetector;
    private final ScrollDetector scrollDetector;
    private final int maximumVelocity;
    private final int minimumVelocity;
    private final Scroller scroller;

    private IZoomListener zoomListener;

    /**
     * Content scale captured when a pinch starts and when it finishes; during a pinch the new zoom
     * is this value times the detector's factor, so that factor is relative to the start of the
     * gesture.
     */
    private float scale = 1f;
    private float mapScaleFactor;

    private List<Sprite> mBlueLineStationsSprites;
    private List<Sprite> mRedLineStationsSprites;
    private List<TextView> mBlueLineStationsLabels;
    private List<TextView> mRedLineStationsLabels;
    private List<Sprite> mSightsSprites;
    private List<Sprite> mStationExits;

    private float lastScrollDistanceX;
    private float lastScrollDistanceY;

    /**
     * Lower and upper limits for the content scale.
     */
    private static final float NO_SCALE = 1.0f;

    private static final int MAX_ZOOM_FACTOR = 2;

    /**
     * Base marker scales, divided by the current zoom on every zoom step.
     */
    private float stationsSpriteScale = 0.5f;
    private float exitsSpriteScale = 0.5f;
    private float sightsSpriteScale = 0.5f;

    public MapField(Context context, Scene rootScene, float mapSpriteScale, float x, float y, float width, float height,
                    VertexBufferObjectManager vertexBufferObjectManager, Sprite imageSprite) {
        super(x, y, width, height, vertexBufferObjectManager);

        scroller = new Scroller(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        final int touchSlop = configuration.getScaledTouchSlop();
        scrollDetector = new ScrollDetector(touchSlop, this);

        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        Log.i(TAG, "maximumVelocity = " + maximumVelocity);
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();

        mapScaleFactor = mapSpriteScale;
        imageSprite.setScale(mapScaleFactor);

        // Visible top of the sprite after it is scaled about its scale center: y + centerY * (1 -
        // scaleY). The value is only logged.
        float vY = imageSprite.getY() + imageSprite.getScaleCenterY() * (1 - imageSprite.getScaleY());
        Log.i(TAG, "minskMapSprite visible Y = " + vY);
        // Offsetting by -center * (1 - scale) puts the scaled image's visible top-left corner at
        // the origin; e.g. centerX 500 and scale 0.5 give x = -250, and the visible x becomes -250
        // + 500 * 0.5 = 0.
        imageSprite.setY(-(imageSprite.getScaleCenterY() * (1 - imageSprite.getScaleY())));
        imageSprite.setX(-(imageSprite.getScaleCenterX() * (1 - imageSprite.getScaleX())));

        setColor(Color.TRANSPARENT);
        // Registration is what routes touches in this area to onAreaTouched.
        rootScene.registerTouchArea(this);

        pinchZoomDetector = new PinchZoomDetector(this);

        // The content is sized to the scaled image, so the bounds checks compare the map's
        // on-screen size against the field.
        content = new ContentRectangle(0, 0,
                imageSprite.getWidthScaled(),
                imageSprite.getHeightScaled(),
                getVertexBufferObject());
        content.setColor(Color.TRANSPARENT);
        attachChild(content);
        content.attachChild(imageSprite);
    }

    @Override
    protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        // GL scissor coordinates start at the bottom-left, so y is flipped against the camera
        // height; e.g. camera height 800, scene y 100 and height 601 give h 600 and y = 800 - 100
        // - 600 - 1 = 99.
        final float[] coords = getParent().convertLocalToSceneCoordinates(mX, mY);
        final int w = Math.round(getWidth());
        final int h = Math.round(getHeight()) - 1;
        final int x = Math.round(coords[0]);
        final int y = Math.round(pCamera.getHeight() - coords[1] - h) - 1;

        // Clip drawing to the bounds of this field
        pGLState.enableScissorTest();
        GLES20.glScissor(x, y, w, h);
        super.onManagedDraw(pGLState, pCamera);

        // Scissoring is switched off again after the children are drawn, so entities drawn later
        // are not clipped.
        pGLState.disableScissorTest();
    }

    private void fling() {
        Log.i(TAG, "Fling started!");
        // Velocity in pixels per second, capped at the platform's maximum fling velocity.
        velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
        int initialVelocityX = Math.round(velocityTracker.getXVelocity());
        int initialVelocityY = Math.round(velocityTracker.getYVelocity());

        // A fling starts only if either axis is faster than the minimum fling velocity; otherwise
        // the drag just stops. The velocity is divided by the zoom snapshot, so at zoom 2 the
        // fling starts at half speed. The ±10000 limits are loose, and the real clamping happens
        // each frame in ensureScrollInBounds.
        if ((Math.abs(initialVelocityX) > minimumVelocity) || (Math.abs(initialVelocityY) > minimumVelocity)) {
            scroller.fling(
                    Math.round(content.getVisibleX()),
                    Math.round(content.getVisibleY()),
                    Math.round(initialVelocityX / scale),
                    Math.round(initialVelocityY / scale),
                    -10000, 10000, -10000, 10000);
        }
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        Log.v(TAG, "MapField onAreaTouched");

        // A new finger-down stops any running fling or animated scroll so that the finger takes
        // over.
        if (pSceneTouchEvent.isActionDown() && !scroller.isFinished()) {
            scroller.abortAnimation();
        }

        pinchZoomDetector.onTouchEvent(pSceneTouchEvent);
        // Scrolling stays disabled from the moment a pinch is detected until the next finger-down.
        if (pinchZoomDetector.isZooming()) {
            scrollDetector.setEnabled(false);
        } else {
            if (pSceneTouchEvent.isActionDown()) {
                scrollDetector.setEnabled(true);
            }
            scrollDetector.onTouchEvent(pSceneTouchEvent);
            velocityTracker.addMovement(pSceneTouchEvent.getMotionEvent());
        }

        // Every touch in the area is reported as consumed.
        return true;
    }

    @Override
    public void onPinchZoomStarted(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent) {
        scale = content.getScaleX();
    }

    @Override
    public void onPinchZoom(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor) {
        ensureZoomDoesntExceedMaxZoom(pZoomFactor);
        if (zoomListener != null) {
            zoomListener.zoomPerformed();
        }
    }

    @Override
    public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor) {
        ensureZoomDoesntExceedMaxZoom(pZoomFactor);
        if (zoomListener != null) {
            zoomListener.zoomPerformed();
        }
        // A new snapshot is taken so that the next pinch multiplies from the zoom it actually ends
        // at.
        scale = content.getScaleX();
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // Each frame, the scroller's new position is turned into a delta from the current visible
        // position and applied through the clamp, so the map stops at its edges even if the
        // scroller keeps running.
        if (!scroller.isFinished()) {
            scroller.computeScrollOffset();
            Log.i(TAG, scroller.getCurrX() + " " + content.getVisibleX() + " " + scroller.getCurrY() + " " + content.getVisibleY());
            ensureScrollInBounds(
                    scroller.getCurrX() - content.getVisibleX(),
                    scroller.getCurrY() - content.getVisibleY()
            );
        }

    }

    @Override
    public void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
        ensureScrollInBounds(pDistanceX, pDistanceY);
    }

    @Override
    public void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
        ensureScrollInBounds(pDistanceX, pDistanceY);
        lastScrollDistanceX = pDistanceX;
        lastScrollDistanceY = pDistanceY;
    }

    @Override
    public void onScrollFinished(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
        // Applies the distance moved since the last onScroll.
        ensureScrollInBounds(pDistanceX, pDistanceY);
        // The fling must read the tracker before it is cleared.
        fling();
        velocityTracker.clear();
    }

    @Override
    public void reset() {
        Log.d(TAG, "reset");
        // Detaches every child, including the map image, and returns the content to the field's
        // size at scale 1, with its pivot at the field center.
        content.detachChildren();
        content.setSize(getWidth(), getHeight());
        content.setScale(1f);
        content.setPosition(0f, 0f);
        content.setScaleCenter(getWidthScaled() / 2f, getHeightScaled() / 2f);
        scale = 1f;
    }

    /**
     * Animates so that point (x, y), in unscaled content units, moves to the field center; e.g.
     * field width 400, curX 0, x 500 and scale 1 give selectedX 500 and destX = 200 + 0 - 500 =
     * -300.
     */
    public void setSelected(int x, int y, int width, int height, int duration) {
        Log.i(TAG, "setSelected " + x + " " + y + " " + width + " " + height + " " + duration);

        final float curX = content.getVisibleX();
        final float curY = content.getVisibleY();

        final float selectedX = curX + x * scale;
        final float selectedY = curY + y * scale;

        float destX = getWidthScaled() / 2f + curX - selectedX;
        float destY = getHeightScaled() / 2f + curY - selectedY;

        Log.i(TAG, "content.getWidthScaled() = " + content.getWidthScaled() + " getWidthScaled = " + getWidthScaled() + " destX = " + destX);
        Log.i(TAG, "content.getHeightScaled() = " + content.getHeightScaled() + " getHeightScaled = " + getHeightScaled() + " destY = " + destY);

        // The target is clamped so the content still covers the field; in the example above, a
        // content width of 600 gives 600 - 300 = 300 < 400, so destX becomes -200.
        if (content.getWidthScaled() + destX < getWidthScaled()) {
            destX = getWidthScaled() - content.getWidthScaled();
        } else if (destX > 0.0f) {
            destX = 0.0f;
        }

        if (content.getHeightScaled() + destY < getHeightScaled()) {
            destY = getHeightScaled() - content.getHeightScaled();
        } else if (destY > 0.0f) {
            destY = 0.0f;
        }

        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }

        // The deltas are rounded because Scroller works in whole pixels; duration is in
        // milliseconds.
        final int dX = Math.round(destX - content.getVisibleX());
        final int dY = Math.round(destY - content.getVisibleY());

        scroller.startScroll(Math.round(content.getVisibleX()), Math.round(content.getVisibleY()), dX, dY, duration);
    }

    /**
     * Does nothing while a pinch is active. On each axis, content larger than the field is moved
     * by the distance and then clamped so that neither edge leaves a gap; smaller content is
     * centered instead. E.g. field 400, content 600, visibleX -150 and distance -100 give -250,
     * and since 600 - 250 = 350 < 400, x is clamped to -200.
     */
    private void ensureScrollInBounds(final float pDistanceX, final float pDistanceY) {
        if (!pinchZoomDetector.isZooming()) {
            float newX, newY;
            if (content.getWidthScaled() > getWidthScaled()) {
                newX = content.getVisibleX() + pDistanceX;
                if (content.getWidthScaled() + newX < getWidthScaled()) {
                    newX = getWidthScaled() - content.getWidthScaled();
                } else if (newX > 0.0f) {
                    newX = 0.0f;
                }
            } else {
                newX = (getWidthScaled() - content.getWidthScaled()) / 2f;
            }
            if (content.getHeightScaled() > getHeightScaled()) {
                newY = content.getVisibleY() + pDistanceY;
                if (content.getHeightScaled() + newY < getHeightScaled()) {
                    newY = getHeightScaled() - content.getHeightScaled();
                } else if (newY > 0.0f) {
                    newY = 0.0f;
                }
            } else {
                newY = (getHeightScaled() - content.getHeightScaled()) / 2f;
            }

            content.setVisiblePosition(newX, newY);
            // The pivot is set to the field's center in the content's own coordinates, so the next
            // zoom scales around the middle of the view.
            float scaleCenterX = getWidthScaled() / 2f - content.getX();
            float scaleCenterY = getHeightScaled() / 2f - content.getY();
            content.setScaleCenter(scaleCenterX, scaleCenterY);

        }
    }

    private void ensureZoomDoesntExceedMaxZoom(final float pZoomFactor) {
        // The gesture factor is applied to the start-of-pinch scale and then clamped; e.g. scale
        // 1.5 and factor 2 give 3, which is clamped to 2.
        float newZoomFactor = scale * pZoomFactor;
        if (newZoomFactor < NO_SCALE) {
            newZoomFactor = NO_SCALE;
        } else {
            if (newZoomFactor > MAX_ZOOM_FACTOR) {
                newZoomFactor = MAX_ZOOM_FACTOR;
            }
        }
        content.setScale(newZoomFactor);

        // Each list is optional and skipped when null. Dividing by the zoom keeps the on-screen
        // marker size fixed; e.g. base 0.5 at zoom 2 becomes 0.25.
        if (mBlueLineStationsSprites != null) {
            for (Sprite mBlueLineStationsSprite : mBlueLineStationsSprites) {
                mBlueLineStationsSprite.setScale(stationsSpriteScale / newZoomFactor);
            }
        }
        if (mRedLineStationsSprites != null) {
            for (Sprite mRedLineStationsSprite : mRedLineStationsSprites) {
                mRedLineStationsSprite.setScale(stationsSpriteScale / newZoomFactor);
            }
        }
        if (mSightsSprites != null) {
            for (Sprite mSightsSprite : mSightsSprites) {
                mSightsSprite.setScale(sightsSpriteScale / newZoomFactor);
            }
        }

        if (mStationExits != null) {
            for (Sprite mStationExit : mStationExits) {
                mStationExit.setScale(exitsSpriteScale / newZoomFactor);
            }
        }

        if (mBlueLineStationsLabels != null) {
            for (TextView mLabel : mBlueLineStationsLabels) {
                mLabel.setScale(NO_SCALE / newZoomFactor);
            }
        }

        if (mRedLineStationsLabels != null) {
            for (TextView mLabel : mRedLineStationsLabels) {
                mLabel.setScale(NO_SCALE / newZoomFactor);
            }
        }

        // Scaling about the pivot can pull an edge inside the field, so an offset pushes it back.
        // The right/bottom check runs last and wins if both checks apply. E.g. field 400, scaled
        // content 800 and visibleX -450 give 350 < 400, so sX = 400 + 450 - 800 = 50.
        float difVisibleX = content.getVisibleX();
        float difVisibleY = content.getVisibleY();
        float sX = 0, sY = 0;

        if (difVisibleX > 0.0f) {
            sX = -difVisibleX;
        }
        if (difVisibleY > 0.0f) {
            sY = -difVisibleY;
        }
        if (content.getWidthScaled() + difVisibleX < getWidthScaled()) {
            sX = getWidthScaled() - difVisibleX - content.getWidthScaled();
        }
        if (content.getHeightScaled() + difVisibleY < getHeightScaled()) {
            sY = getHeightScaled() - difVisibleY - content.getHeightScaled();
        }
        if (sX != 0 || sY != 0) {
            content.setPositionOffset(sX, sY);
        }
    }

    /**
     * The setters store the list references; the lists are read on each zoom step.
     */
    public void setBlueLineStationsSprites(List<Sprite> mBlueLineStationsSprites) {
        this.mBlueLineStationsSprites = mBlueLineStationsSprites;
    }

    public void setRedLineStationsSprites(List<Sprite> mRedLineStationsSprites) {
        this.mRedLineStationsSprites = mRedLineStationsSprites;
    }

    public void setBlueLineStationsLabels(List<TextView> mBlueLineStationsLabels) {
        this.mBlueLineStationsLabels = mBlueLineStationsLabels;
    }

    public void setRedLineStationsLabels(List<TextView> mRedLineStationsLabels) {
        this.mRedLineStationsLabels = mRedLineStationsLabels;
    }

    public void setSightsSprites(List<Sprite> mSightsSprites) {
        this.mSightsSprites = mSightsSprites;
    }

    public void setStationExits(List<Sprite> mStationExits) {
        this.mStationExits = mStationExits;
    }

    /**
     * Returns the live content scale, not the snapshot kept in scale.
     */
    public float getZoomFactor() {
        return content.getScaleX();
    }

    public void setZoomListener(IZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    /**
     * A new base scale takes effect at the next zoom step; nothing is rescaled right away.
     */
    public void setStationsSpriteScale(float stationsSpriteScale) {
        this.stationsSpriteScale = stationsSpriteScale;
    }

    public void setExitsSpriteScale(float exitsSpriteScale) {
        this.exitsSpriteScale = exitsSpriteScale;
    }

    public void setSightsSpriteScale(float sightsSpriteScale) {
        this.sightsSpriteScale = sightsSpriteScale;
    }
}
