/*
 * A bomb that sits on layer 1 of the object grid, falls under Actor physics, and is counted in the
 * Board's bombCount while live.
 */
package unnamed;

import calrarel.CalraRel;

public class Bomb extends Actor {

	public int age;
	public boolean active;

	static {
		CalraRel.classLoaded("c");
	}

	public Bomb(Board world) {
		init(world, 0, 0, 0);

		active = false;

		layer = 1;
	}

	public void update() {

		applyPhysics();

		age++;

		// the bomb goes off after 49 ticks or when caught in another blast
		if (age >= 49 || level.hasObject(tileX, tileY, tileZ, 2)) {
			// Pinning age at 49 keeps isFinished true from here on.
			age = 49;
			active = false;
			level.bombCount--;
		}
	}

	public boolean isFinished() {
		return age == 49;
	}

	public void moveTo(int x, int y, int z) {
		tryMove(x, y, z);
	}

	/**
	 * The arguments go straight to tryMove as position units; the bomb is armed and counted only
	 * if that move succeeds.
	 */
	public void place(int tx, int ty, int tz) {
		if (tryMove(tx, ty, tz)) {
			age = 0;
			active = true;
			velX = 0;
			velY = 0;
			velZ = 0;
			level.bombCount++;
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("c");
	}

	public static void staticSuperCleaningRoutine() {
	}



}
