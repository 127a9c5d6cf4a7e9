/*
 * Moves a body through the Board in fixed-point space, at 1024 units per tile. applyPhysics turns
 * the floor height and ground type under the actor into velocity changes, then hands the new
 * position to moveTo. tryMove checks the tile just ahead, then either commits the move or bounces
 * back, and re-registers the actor in the Board's object grid under its layer. After every
 * tryMove, tileX/Y/Z are recomputed from posX/Y/Z. applyBlasts adds pushes from explosions
 * covering the actor's tile, and the static maxSpeed is shared by every subclass.
 */
package unnamed;

import calrarel.CalraRel;

public class Actor {

	public int tileX;
	public int tileY;
	public int tileZ;

	public int posX;
	public int posY;
	public int posZ;

	public int velX;
	public int velY;
	public int velZ;

	public int groundType;

	public int layer;
	public Board level;
	public boolean airborne;

	/**
	 * Limit on velX and velZ at the end of applyPhysics; Ball also walks at a quarter of it.
	 * staticSuperCleaningRoutine sets it to 0, which pins horizontal speed at 0 until it is
	 * restored.
	 */
	public static int maxSpeed;

	static {
		CalraRel.classLoaded("k");
		maxSpeed = 300;
	}

	public void init(Board world, int tx, int ty, int tz) {

		tileX = tx;
		tileY = ty;
		tileZ = tz;

		// positions are fixed point with 1024 units per tile, starting at the tile centre
		posX = tileX << 10;
		posY = tileY << 10;
		posZ = tileZ << 10;

		posX += 512;
		posY += 512;
		posZ += 512;

		velX = 0;
		velY = 0;
		velZ = 0;

		level = world;

	}
	
	/**
	 * Copies tile, position, velocity and board; layer, groundType and airborne are left as they
	 * were.
	 */
	public void copyFrom(Actor other){
		tileX = other.tileX;
		tileY = other.tileY;
		tileZ = other.tileZ;

		posX = other.posX;
		posY = other.posY;
		posZ = other.posZ;

		velX = other.velX;
		velY = other.velY;
		velZ = other.velZ;
		
		this.level = other.level;
	}

	public void update() {
		applyPhysics();
	}

	public void applyPhysics() {

		int gravity = 48;
		int friction = 8;

		airborne = false;

		// The centre sits 512 above the floor it rests on: with posY 5632 and floor 5120, posY -
		// 512 equals floor, so the else branch snaps posY back to 5632.
		int floor = level.floorHeight(posX, posY, posZ);

		groundType = level.groundTypeAt(posX, posY, posZ);

		// A floor higher than 128 below the centre means the actor has sunk into it, so every axis
		// reverses at half speed.
		if (floor > posY - 128) {

			velX = -velX / 2;
			velY = -velY / 2;
			velZ = -velZ / 2;

		} else if (floor < posY - 512) {

			velY -= gravity;

			airborne = true;

		} else {

			velY = 0;
			posY = floor + 512;

		}

		// Ground types 2 to 5 push 28 units per tick along one axis; friction then removes 8,
		// leaving a net 20.
		switch (groundType) {
		case 2:
			velZ += 28;
			break;
		case 4:
			velZ -= 28;
			break;

		case 3:
			velX -= 28;
			break;
		case 5:
			velX += 28;
			break;

		}

		if (velX > 0) {

			if (velX > friction)
				velX -= friction;
			else
				velX = 0;

		}

		if (velX < 0) {

			if (velX < -friction)
				velX += friction;
			else
				velX = 0;

		}

		if (velZ > 0) {

			if (velZ > friction)
				velZ -= friction;
			else
				velZ = 0;

		}

		if (velZ < 0) {

			if (velZ < -friction)
				velZ += friction;
			else
				velZ = 0;

		}
		
		// the trap tile throws upwards for a few ticks of every 20
		if(groundType == 18 && (level.ticks%20) <= 4){
			velY+=275;
		}

		// Only x and z are limited, so falls and trap launches on y can exceed maxSpeed.
		if (velX > maxSpeed) {
			velX = maxSpeed;
		}
		if (velX <= -maxSpeed) {
			velX = -maxSpeed;
		}
		if (velZ > maxSpeed) {
			velZ = maxSpeed;
		}
		if (velZ <= -maxSpeed) {
			velZ = -maxSpeed;
		}

		moveTo(posX + velX, posY + velY, posZ + velZ);
	}

	public void moveTo(int x, int y, int z) {
		tryMove(x, y, z);
	}

	public boolean tryMove(int x, int y, int z) {

		// The actor is taken off the grid first so its own marker never counts against it, and is
		// put back at the end whether or not it moved.
		int tx = x, ty = y, tz = z;

		level.removeObject(tileX, tileY, tileZ, layer);

		// probe a quarter tile ahead in the direction of travel
		if (velX > 0)
			tx += 256;

		if (velX < 0)
			tx -= 256;

		if (velY > 0)
			ty += 256;

		if (velY < 0)
			ty -= 256;

		if (velZ > 0)
			tz += 256;

		if (velZ < 0)
			tz -= 256;

		boolean moved;

		int t = level.tileAt(tx >> 10, ty >> 10,
				tz >> 10);

		// Tile types 1 and 6 and any negative value block the move; every other type, including 0,
		// lets it through.
		if (t == 0 || t >= 2 && t <= 5 || t >= 7) {

			posX = x;
			posY = y;
			posZ = z;

			moved = true;

		} else {

			velX = -velX / 2;
			velY = -velY / 2;
			velZ = -velZ / 2;

			moved = false;

			// Enemy uses layer 0, so only its collisions vibrate and play a sound.
			if (layer == 0) {
				GameScreen.vibrate(20,
						10L);
				GameScreen.playSound(2);
			}

		}

		tileX = posX >> 10;
		tileY = posY >> 10;
		tileZ = posZ >> 10;

		level.addObject(tileX, tileY, tileZ, layer);

		return moved;
	}

	/**
	 * Acts only while an explosion marker (layer 2) is on this tile, and each blast pushes only on
	 * its step 1. Direction 5 means the actor stands at the centre: it gets an upward push and is
	 * lifted 128 units.
	 */
	public void applyBlasts(Explosion blast[]) {

		int blastPower = 300;

		int dir = 0;

		if (level.hasObject(tileX, tileY, tileZ,
				2)) {

			for (int i = 0; i < blast.length; i++) {

				if (blast[i].step == 1 && blast[i].active) {

					dir = blast[i].directionOf(tileX, tileY, tileZ);

					switch (dir) {

					case 1:
						velX += blastPower;
						break;
					case 2:
						velZ += blastPower;
						break;
					case 3:
						velX -= blastPower;
						break;
					case 4:
						velZ -= blastPower;
						break;
					case 5:
						velY += blastPower;
						moveTo(posX, posY + 128, posZ);
						break;
					}

					
				}

			}
		}
	}

	/**
	 * Repeats the static initializer's steps.
	 */
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("k");
		maxSpeed = 300;
	}
	
	public static void staticSuperCleaningRoutine() {
		maxSpeed = 0;
	}


}
