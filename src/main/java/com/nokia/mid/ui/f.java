package com.nokia.mid.ui;

import calrarel.CalraRel;

/**
 * The Nokia DeviceControl calls, carried out on the phone through the Display of the runtime's
 * MIDlet.
 */
public class f {
	static {
		CalraRel.classLoaded("com.nokia.mid.ui.f");
	}

	/** A level above 0 flashes the backlight for a second; 0 stops it. */
	public static void setLights(int num, int level) {
		CalraRel.getDisplay().flashBacklight(level > 0 ? 1000 : 0);
	}

	/** The phone has no vibration frequency, so only the duration is used. */
	public static void startVibra(int freq, long duration) {
		CalraRel.getDisplay().vibrate((int) duration);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.nokia.mid.ui.f");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
