/* Stand-in for the AndEngine GLES2 engine, which no registry here serves: only what this app calls. */
package org.andengine.engine.camera.hud;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;

/**
 * A scene fixed to the camera. As the camera here is the screen, it needs nothing from it.
 */
public class HUD extends Scene {

	/**
	 * Empty here; AndEngine's HUD keeps the camera it is given.
	 */
	public void setCamera(final Camera pCamera) {
	}
}
