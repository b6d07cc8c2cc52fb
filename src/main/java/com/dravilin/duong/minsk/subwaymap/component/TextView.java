/*
 * Draws a text label on an invisible rectangle that takes the text's size, with an optional
 * three-part background: a left cap, a stretched centre and a right cap. setBackground creates the
 * sprites and sizes them, and setText re-measures the text and resizes the rectangle and
 * background again. setText calls setBackgroundPositionAndSize, which reads the sprites, so
 * setBackground must run first or a NullPointerException follows.
 */
package com.dravilin.duong.minsk.subwaymap.component;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class TextView extends Rectangle {

	private Text text;
	private Sprite backgroundLeft, backgroundCenter, backgroundRight;
	private Rectangle background;

	private float centerSpriteStartWidth;
	private float backgroundStartHeight;
	private float textWidth, textHeight;

	private VertexBufferObjectManager vertexBufferObjectManager;

	private float paddingLeft, paddingTop, paddingRight, paddingBottom;

	public TextView(final float pX, final float pY,
			VertexBufferObjectManager pVertexBufferObjectManager,
			String textValue, int charactersMaximum, Font pFont) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);

		this.vertexBufferObjectManager = pVertexBufferObjectManager;
		this.setAlpha(0);
		// A transparent container for the background sprites, attached before the text so the text
		// draws on top.
		background = new Rectangle(0, 0, 0, 0, pVertexBufferObjectManager);
		background.setAlpha(0);

		text = new Text(0, 0, pFont, textValue, charactersMaximum,
				new TextOptions(HorizontalAlign.CENTER),
				this.vertexBufferObjectManager);
		// The rectangle takes the text's scaled size, and the background is fitted to this size.
		textWidth = text.getWidthScaled();
		textHeight = text.getHeightScaled();

		setWidth(textWidth);
		setHeight(textHeight);

		attachChild(background);
		attachChild(text);
	}

	public void setBackground(ITextureRegion left, ITextureRegion center,
			ITextureRegion right) {

		backgroundLeft = new Sprite(0, 0, left, this.vertexBufferObjectManager);
		backgroundCenter = new Sprite(0, 0, center,
				this.vertexBufferObjectManager);
		backgroundRight = new Sprite(0, 0, right,
				this.vertexBufferObjectManager);

		background.attachChild(backgroundLeft);
		background.attachChild(backgroundCenter);
		background.attachChild(backgroundRight);

		// Records the centre sprite's unscaled size as the base for the scale factors computed
		// later.
		centerSpriteStartWidth = backgroundCenter.getWidthScaled();
		backgroundStartHeight = backgroundCenter.getHeightScaled();

		setBackgroundPositionAndSize();
	}

	public void setPaddings(float left, float top, float right, float bottom) {
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;

	}

	private void setBackgroundPositionAndSize() {
		// Stretches the centre to the text width from its left edge. For example, text 120 wide
		// and a centre texture 20 wide give a scale of 6.
		float centerSpriteScaleX = getWidth() / centerSpriteStartWidth;
		backgroundCenter.setScaleCenterX(0);
		backgroundCenter.setScaleX(centerSpriteScaleX);
		backgroundRight.setX(backgroundLeft.getWidth()
				+ this.centerSpriteStartWidth);

		// All three parts are scaled to 1.3 times the text height from their top edge. For
		// example, text 30 high and a texture 40 high give 0.975.
		float spriteScaleY = (this.getHeight() * 1.3f)
				/ backgroundStartHeight;

		backgroundLeft.setScaleCenterY(0);
		backgroundLeft.setScaleY(spriteScaleY);
		// Places the left cap just left of the text, at minus its own width.
		backgroundLeft.setX(-backgroundLeft.getWidth());

		backgroundCenter.setScaleCenterY(0);
		backgroundCenter.setScaleY(spriteScaleY);

		backgroundRight.setScaleCenterY(0);
		backgroundRight.setScaleY(spriteScaleY);
		// The right cap starts where the text ends.
		backgroundRight.setX(text.getWidth());
	}

	public void setText(String textvalue) {

		// Re-measures the text after the change, so the rectangle and background follow the new
		// width and height.
		text.setText(textvalue);
		textWidth = text.getWidthScaled();
		textHeight = text.getHeightScaled();
		setWidth(textWidth);
		setHeight(textHeight);
		setBackgroundPositionAndSize();
	}

	public float getCenterSpriteStartWidth() {
		return centerSpriteStartWidth;
	}

	public void setCenterSpriteStartWidth(float centerSpriteStartWidth) {
		this.centerSpriteStartWidth = centerSpriteStartWidth;
	}

	public float getBackgroundStartHeight() {
		return backgroundStartHeight;
	}

	public void setBackgroundStartHeight(float backgroundStartHeight) {
		this.backgroundStartHeight = backgroundStartHeight;
	}

}
