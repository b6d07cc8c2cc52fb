/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.entity.primitive.vbo;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public interface IRectangleVertexBufferObject {
	VertexBufferObjectManager getVertexBufferObjectManager();
}
