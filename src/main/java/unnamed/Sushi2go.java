package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.device.DeviceFeedback;
import app.device.GameMidlet;

import calrarel.CalraRel;

/**
 * The engine's game: it sets the engine going and shows the keys held and the last key event
 * until a soft key is pressed.
 */
public class Sushi2go extends GameMidlet {

	/** Names of the slots mapKey gives: the digits, '*', '#', the directions, fire, soft keys. */
	private static final String[] KEYS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "#", "up",
			"down", "left", "right", "fire", "soft1", "soft2" };

	private static final int SOFT1 = 17;

	private int lastEvent = -1;

	static {
		CalraRel.classLoaded("Sushi2go");
	}

	public int mapKey(int keyCode) {
		if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9) {
			return keyCode - Canvas.KEY_NUM0;
		}
		switch (keyCode) {
		case Canvas.KEY_STAR:
			return 10;
		case Canvas.KEY_POUND:
			return 11;
		case -1:
		case -2:
		case -3:
		case -4:
		case -5:
		case -6:
		case -7:
			// the full-canvas codes: up, down, left, right, fire, left and right soft key
			return 11 - keyCode;
		}
		return -1;
	}

	public void tick() {
		setScreen(DeviceFeedback.createCanvas());
		setQueueEnabled(true);
		while (true) {
			long start = System.currentTimeMillis();
			for (int event; (event = pollKeyEvent()) != -1;) {
				lastEvent = event;
				// a negative event is a press
				if (event < 0 && (event & 0x7F) >= SOFT1) {
					return;
				}
			}
			requestRepaint();
			while (System.currentTimeMillis() < start + 50) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	public void paintFrame(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, 176, 205);
		g.setColor(0xFFFFFF);
		g.drawString("Sushi2go", 88, 4, Graphics.TOP | Graphics.HCENTER);
		StringBuffer held = new StringBuffer("held:");
		for (int i = 0; i < KEYS.length; i++) {
			if (isKeyDown(i)) {
				held.append(' ').append(KEYS[i]);
			}
		}
		g.drawString(held.toString(), 4, 40, Graphics.TOP | Graphics.LEFT);
		if (lastEvent != -1) {
			g.drawString((lastEvent < 0 ? "pressed " : "released ") + KEYS[lastEvent & 0x7F], 4, 60,
					Graphics.TOP | Graphics.LEFT);
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("Sushi2go");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
