/*
 * Converts between the raw position a scaled entity keeps and the top-left corner the user sees,
 * so callers can move the map by what is on screen whatever the zoom.
 */
package com.dravilin.duong.minsk.subwaymap.component;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.primitive.vbo.IRectangleVertexBufferObject;

/**
 * MapField's content. Scaling about the scale centre shifts where the top-left corner is seen by
 * scaleCenter * (1 - scale); the visible position is that seen corner, in parent coordinates.
 */
public class ContentRectangle extends Rectangle {

	public ContentRectangle(float pX, float pY, float pWidth, float pHeight,
			IRectangleVertexBufferObject pRectangleVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pRectangleVertexBufferObject);
	}

	public float getVisibleX() {
		// Example: scale centre 160 at scale 2 adds 160 * (1 - 2) = -160, so a raw x of 0 shows
		// its corner at -160.
		return getX() + getScaleCenterX() * (1 - getScaleX());
	}

	public float getVisibleY() {
		return getY() + getScaleCenterY() * (1 - getScaleY());
	}

	public void setVisiblePosition(float pX, float pY) {
		// Subtracts the same term that getVisibleX and getVisibleY add, so passing their results
		// back leaves the position unchanged.
		setPosition(pX - getScaleCenterX() * (1 - getScaleX()), pY - getScaleCenterY() * (1 - getScaleY()));
	}

	public void setPositionOffset(float pDX, float pDY) {
		// The scale term does not change here, so the seen corner moves by exactly pDX and pDY.
		setPosition(getX() + pDX, getY() + pDY);
	}
}
