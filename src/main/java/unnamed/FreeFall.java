/*
 * Runs the game on the FakeMIDlet lifecycle: startApp shows and starts its GameScreen2, while
 * pause and destroy stop it. Static flags make destruction happen once and keep startApp inert
 * afterwards.
 */
package unnamed;

import calrarel.FakeDisplay;
import calrarel.FakeMIDlet;
import calrarel.CalraRel;

public class FreeFall extends FakeMIDlet {

	public FreeFall() {
	}

	public final void startApp() {
		if (!running)
			return;
		FakeDisplay.getDisplay(this).setCurrent(screen);
		screen.start();
	}

	public final void pauseApp() {
		GameScreen2.stop();
	}

	public final void destroyApp(boolean flag) {
		// destroyed makes repeat calls do nothing, and running set to false makes later startApp
		// calls return early.
		if (!destroyed) {
			destroyed = true;
			GameScreen2.stop();
			FakeDisplay.getDisplay(this).setCurrent(null);
			notifyDestroyed();
			running = false;
		}
	}

	public GameScreen2 screen = new GameScreen2(this);
	private static boolean destroyed;
	private static boolean running;

	static {
		CalraRel.classLoaded("FreeFall");
		running = true;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("FreeFall");

		running = true;
	}

	/**
	 * Clears both flags, so startApp does nothing until staticClinitSuperClone sets running again.
	 */
	public static void staticSuperCleaningRoutine() {
		destroyed = false;

		running = false;
	}



}
