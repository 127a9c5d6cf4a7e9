/*
 * A platform that rides a column of tile type 17 at 48 units per tick, reversing when the next
 * step would leave the column. It keeps its marker on layer 4 of the Board's object grid, lifting
 * it before each move and re-adding it at the new tile.
 */
package unnamed;

import calrarel.CalraRel;

public class Elevator {

	public int tileX, tileY, tileZ, posX, posY, phase, posZ;

	public Board world;

	static {
		CalraRel.classLoaded("j");
	}

	public Elevator(Board world,int x,int y,int z) {

		this.world = world;

		phase = 0;

		tileX = x;
		tileY = y;
		tileZ = z;

		posX = (tileX << 10) + 512;
		posY = (tileY << 10) + 512;
		posZ = (tileZ<< 10) + 512;

	}

	public void update() {

		final int speed = 48;
		

		world.removeObject(tileX, tileY, tileZ, 4);

		// move along the shaft (tile type 17) and turn at its ends
		switch (phase) {

		case 0:
			// Probes one step past the top edge: from posY 5632 it tests (5632 + 512 + 48) >> 10 =
			// 6. At 48 units per tick, crossing a tile takes about 21 ticks.
			if (world.tileAt(posX >> 10, (posY + 512 + speed) >> 10,
					posZ >> 10) != 17) {
				phase = 1;
			} else {
				posY += speed;
			}
			break;

		case 1:
			if (world.tileAt(posX >> 10, (posY - 512 - speed) >> 10,
					posZ >> 10) != 17) {
				phase = 0;
			} else {
				posY -= speed;
			}
			break;
		}

		tileX = posX >> 10;
		tileY = posY >> 10;
		tileZ = posZ >> 10;

		world.addObject(tileX, tileY,tileZ, 4);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("j");
	}

	public static void staticSuperCleaningRoutine() {
	}


}
