/*
 * Shows FreeFall's title screen and repaints it about every 50 ms from its own thread, until
 * stop() clears the shared thread field. Pressing either soft key calls destroyApp(true) on the
 * game.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

import com.telrivia.fullscreen.FullCn;

/**
 * FreeFall's screen. Its loop repaints every tick until stop(); a soft key ends the game.
 */
public class GameScreen2 extends FullCn implements Runnable {

	private static Thread thread;

	private final FreeFall midlet;

	static {
		CalraRel.classLoaded("o");
	}

	public GameScreen2(FreeFall midlet) {
		this.midlet = midlet;
	}

	public void start() {
		thread = new Thread(this);
		thread.start();
	}

	public static void stop() {
		thread = null;
	}

	public void run() {
		Thread me = Thread.currentThread();
		// The loop ends once stop() sets thread to null or start() replaces it, so any older loop
		// exits after its next sleep.
		while (thread == me) {
			repaint();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
			}
		}
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(0xFFFFFF);
		g.drawString("FreeFall", getWidth() / 2, getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
	}

	/** -6 and -7 are the left and right soft keys. */
	public void KEYPRESSED(int keyCode) {
		// Any other key does nothing.
		if (keyCode == -6 || keyCode == -7) {
			midlet.destroyApp(true);
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("o");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
