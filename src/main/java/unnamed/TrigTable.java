package unnamed;

import calrarel.CalraRel;

/**
 * Sine and cosine on a circle of 256 steps, in fixed point with 1024 for 1.
 */
public class TrigTable {

	private static final int[] SIN = new int[256];

	static {
		CalraRel.classLoaded("g");
		for (int i = 0; i < 256; i++) {
			SIN[i] = (int) Math.floor(Math.sin(i * Math.PI / 128) * 1024 + 0.5);
		}
	}

	public static int sin(int angle) {
		return SIN[angle & 255];
	}

	public static int cos(int angle) {
		return SIN[(angle + 64) & 255];
	}

	/** The angle whose cos lies along dx and sin along dz. */
	public static int atan2(int dx, int dz) {
		return (int) Math.floor(Math.atan2(dz, dx) * 128 / Math.PI + 0.5) & 255;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("g");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
