/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Measures text with a Paint in its typeface and size.
 */
public class Font {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Only typeface and size are taken, unlike AndEngine's Font, which also draws its glyphs into
	 * a texture.
	 */
	public Font(final Typeface pTypeface, final float pSize) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
	}

	/**
	 * Glyphs are not drawn here, so there is nothing to load.
	 */
	public void load() {
	}

	public float measureText(final CharSequence pText) {
		return mPaint.measureText(pText, 0, pText.length());
	}

	public int getLineHeight() {
		final Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
		return fontMetrics.descent - fontMetrics.ascent;
	}
}
