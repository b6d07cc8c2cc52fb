/*
 * Clips everything drawn under this rectangle to its on-screen bounds using the GL scissor test.
 * Each draw converts the rectangle's top-left to scene coordinates, flips the y axis into window
 * space, turns the scissor test on, draws itself and its children, then turns it off.
 */
package com.dravilin.duong.minsk.subwaymap.component;

import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A rectangle whose children are drawn only inside its own bounds, clipped with the scissor test
 * as MapField.onManagedDraw does.
 */
public class ClippingRectangle extends Rectangle {

	public ClippingRectangle(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
	}

	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		// glScissor counts y up from the bottom of the window, scene y grows downward.
		final float[] coords = convertLocalToSceneCoordinates(0, 0);
		final int w = Math.round(getWidthScaled());
		final int h = Math.round(getHeightScaled());
		final int x = Math.round(coords[0]);
		// Example: with camera height 470, a top-left at scene y 311 and a scaled height of 80,
		// the scissor box starts at 470 - 311 - 80 = 79 from the bottom.
		final int y = Math.round(pCamera.getHeight() - coords[1] - h);

		pGLState.enableScissorTest();
		GLES20.glScissor(x, y, w, h);
		super.onManagedDraw(pGLState, pCamera);
		// The test is switched off after the children are drawn so that entities drawn afterwards
		// are not clipped.
		pGLState.disableScissorTest();
	}
}
