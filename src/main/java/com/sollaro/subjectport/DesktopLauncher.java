/*
 * Opens a desktop window titled and sized from MainClass's constants and runs a new MainClass in
 * it through the LWJGL3 backend.
 */
package com.sollaro.subjectport;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {

	public static void main (String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(MainClass.TITLE);
		config.setWindowedMode(MainClass.WIDTH, MainClass.HEIGHT);
		new Lwjgl3Application(new MainClass(), config);
	}
}
