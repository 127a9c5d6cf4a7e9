package unnamed;

import calrarel.CalraRel;

public class MathUtil {

	static {
		CalraRel.classLoaded("e");
	}

	/** Integer square root: the largest r with r * r <= n, and 0 for n <= 0. */
	public static int sqrt(int n) {
		return n <= 0 ? 0 : (int) Math.sqrt(n);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("e");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
