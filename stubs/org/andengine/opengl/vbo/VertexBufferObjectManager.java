/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.opengl.vbo;

/**
 * Nothing is drawn here, so there are no buffers to manage.
 */
public class VertexBufferObjectManager {
}
