/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.entity.primitive;

import org.andengine.entity.primitive.vbo.IRectangleVertexBufferObject;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends RectangularShape {
	private final IRectangleVertexBufferObject mRectangleVertexBufferObject;

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		// This buffer object only hands back the manager; AndEngine's builds a vertex buffer for
		// the rectangle.
		this(pX, pY, pWidth, pHeight, () -> pVertexBufferObjectManager);
	}

	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight,
			final IRectangleVertexBufferObject pRectangleVertexBufferObject) {
		super(pX, pY, pWidth, pHeight);
		mRectangleVertexBufferObject = pRectangleVertexBufferObject;
	}

	public IRectangleVertexBufferObject getVertexBufferObject() {
		return mRectangleVertexBufferObject;
	}
}
