/*
 * A cross-shaped blast on one y level. start measures how far each of the four arms reaches.
 * update redraws layer 2 markers in the Board's object grid for 17 steps and clears breakable
 * tiles on step 4. directionOf tells an actor which way to be pushed. Markers are removed over the
 * full radius before being re-added within the arms.
 */
package unnamed;

import calrarel.CalraRel;

public class Explosion {

	public int centerX, layer, row, step, radius;

	public boolean active;

	public int extentRight, extentLeft, extentUp, extentDown;

	public Board world;

	static {
		CalraRel.classLoaded("f");
	}

	public Explosion(Board world) {

		active = false;
		this.world = world;

	}

	/** The tile's y is kept as layer and its z as row. */
	public void start(int tx, int ty, int tz, int radius) {

		int r = 0;

		centerX = tx;
		layer = ty;
		row = tz;

		step = 0;
		active = true;
		this.radius = radius;
		extentUp = 0;
		extentDown = 0;
		extentLeft = 0;
		extentRight = 0;


		// left
		r = 0;

		// Each arm grows until it meets a solid tile or reaches radius, and it includes that solid
		// tile: with radius 3 and a wall two tiles left, r stops at 2. Radius 0 still gives 1,
		// since the body runs once.
		do {
			r++;
		} while (!world.isSolid(tx - r, ty, tz) && r < radius);

		extentLeft = r;

		// right
		r = 0;
		do {
			r++;
		} while (!world.isSolid(tx + r, ty, tz) && r < radius);

		extentRight = r;

		// up
		r = 0;
		do {
			r++;
		} while (!world.isSolid(tx, ty, tz - r) && r < radius);

		extentUp = r;

		// down

		r = 0;
		do {
			r++;
		} while (!world.isSolid(tx, ty, tz + r) && r < radius);

		extentDown = r;
		

	}

	public void update() {
		
		
		for (int i = 0; i <= radius; i++) {

			world.removeObject(centerX + i, layer, row, 2);
			world.removeObject(centerX - i, layer, row, 2);
			world.removeObject(centerX, layer, row + i, 2);
			world.removeObject(centerX, layer, row - i, 2);

		}
		
		step++;
		
		// Steps 1 to 17 show markers; the update that reaches step 18 leaves the grid clear and
		// deactivates the blast.
		if (step < 18) {

			for (int i = 0; i <= radius; i++) {

				if (i <= extentRight)
					world.addObject(centerX + i, layer, row, 2);
				if (i <= extentLeft)
					world.addObject(centerX - i, layer, row, 2);
				if (i <= extentDown)
					world.addObject(centerX, layer, row + i, 2);
				if (i <= extentUp)
					world.addObject(centerX, layer, row - i, 2);
				
				
				

				// breakable blocks (type 6) in reach are destroyed
				if (this.step == 4) {

					// Because an arm reaches into the first solid tile, a breakable block at its
					// end is cleared here; the centre test repeats for each i with the same
					// result.
					if (world.tileAt(centerX, layer, row) == 6)
						world.tiles[layer][row][centerX] = 0;

					

					if (i <= extentRight)
						if (world.tileAt(centerX + i, layer, row) == 6)
							world.tiles[layer][row][centerX + i] = 0;
					if (i <= extentLeft)
						if (world.tileAt(centerX - i, layer, row) == 6)
							world.tiles[layer][row][centerX - i] = 0;
					
					

					if (i <= extentDown)
						if (world.tileAt(centerX, layer, row + i) == 6)
							world.tiles[layer][row + i][centerX] = 0;
					if (i <= extentUp)
						if (world.tileAt(centerX, layer, row - i) == 6)
							world.tiles[layer][row - i][centerX] = 0;
				}
			}
		} else {
			active = false;
		}
		
	}

	/**
	 * Returns 5 at the centre, 1 and 3 east and west, 2 and 4 toward larger and smaller z, and 0
	 * elsewhere; the ranges use radius, not the measured arms.
	 */
	public int directionOf(int ex, int ey, int ez) {

		if (layer == ey) {
			if (row == ez) {

				if (centerX == ex) {
					return 5;
				} else {

					if (ex >= centerX - radius && ex < centerX) {
						return 3;
					}
					if (ex <= centerX + radius && ex > centerX) {
						return 1;
					}
				}
			} else {
				if (centerX == ex) {
					if (ez >= row - radius && ez < row) {
						return 4;
					}
					if (ez <= row + radius && ez > row) {
						return 2;
					}
				}
			}
		}

		return 0;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("f");
	}

	public static void staticSuperCleaningRoutine() {
	}


}
