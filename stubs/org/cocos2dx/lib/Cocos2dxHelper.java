package org.cocos2dx.lib;

/**
 * Stand-in for the game engine's Java helper (the engine is not rebuilt here). There is no GL
 * thread, so a task meant for it runs at once on the calling thread.
 */
public class Cocos2dxHelper {

	public static void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
