/*
 * A ball that walks along one axis at a time, turns at walls and ledges, and then runs the shared
 * Actor physics. States 0 to 3 walk toward +x, +z, -x and -z. Each tick it accelerates by 10 up to
 * maxSpeed/4 and halves the cross-axis speed. collideWith, given an Enemy, applies a pull for kind
 * 2, swaps and reverses velocities on contact, and applies harm that depends on kind.
 */
package unnamed;

import java.util.Random;

import calrarel.CalraRel;

public class Ball extends Actor {

	
	public Random random;

	public int kind, state, ticks;

	static {
		CalraRel.classLoaded("i");
	}

	public Ball(Board world, int tx, int ty, int tz,int k) {
		init(world, tx, ty, tz);
		layer = 3;

		kind = k;

		state = 2;
		ticks = 0;

		random = new Random();
	}

	public void update() {

		int tx = tileX;
		int tz = tileZ;

		ticks++;

		// tx and tz become a probe point half a tile ahead of the centre in the walking direction;
		// the one-tile-lower probe below checks for floor.
		switch (state) {

		case 0:
			if (velX < maxSpeed / 4)
				velX += 10;
			velZ /= 2;
			tx = posX + 512;
			tz = posZ;
			break;
		case 1:
			if (velZ < maxSpeed / 4)
				velZ += 10;

			velX /= 2;
			tx = posX;
			tz = posZ + 512;
			break;
		case 2:
			if (velX > -maxSpeed / 4)
				velX -= 10;
			velZ /= 2;
			tx = posX - 512;
			tz = posZ;
			break;
		case 3:
			if (velZ > -maxSpeed / 4)
				velZ -= 10;
			velX /= 2;
			tx = posX;
			tz = posZ - 512;
			break;
		}

		// turn at a wall or at an edge without floor below
		if (level.isSolid(tx >> 10, posY >> 10, tz >> 10)

				|| !level.isSolid(tx >> 10, (posY - 1024) >> 10, tz >> 10)) {
			// A turn is a random step of one state either way; (4 + state) % 4 wraps -1 to 3 and 4
			// to 0.
			if (Math.abs(random.nextInt()) % 2 == 0) {
				state++;
			} else {
				state--;
			}
			state = (4 + state) % 4;
		}

		applyPhysics();

	}

	public void collideWith(Enemy man) {

		int dx, dy, dz;
		int angle, d;

		// No interaction while the Enemy is in mode 1 or within 15 ticks of its last mode change.
		if (man.mode == 1 || man.modeTicks < 15)
			return;

		// the magnetic ball pulls the player towards it
		if (kind == 2) {

			dx = posX - man.posX;
			dy = posY - man.posY;
			dz = posZ - man.posZ;

			d = MathUtil.sqrt(dx * dx + dy * dy + dz * dz);

			angle = TrigTable.atan2(dx, dz);

			// The pull acts only between 100 units and four tiles away, and it grows as d shrinks
			// because it scales with 4096 - d.
			if (d > 100 && d < 4096) {

				man.velX += (4096 - d) * TrigTable.cos(angle) >> 17;
				man.velZ += (4096 - d) * TrigTable.sin(angle) >> 17;

			}

		}

		int sx = 1, sy = 1, sz = 1;

		// Contact means within half a tile on every axis. Both bodies are then pushed 128 apart on
		// each axis: an Enemy west of the ball moves 128 further west, and the ball moves 128
		// east.
		if (Math.abs(posX - man.posX) < 512 && Math.abs(posY - man.posY) < 512
				&& Math.abs(posZ - man.posZ) < 512) {

			int t = man.velX;
			man.velX = -velX;
			velX = -t;

			t = man.velY;
			man.velY = -velY;
			velY = -t;

			t = man.velZ;
			man.velZ = -velZ;
			velZ = -t;

			if (man.posX < posX) {
				sx = -1;
			}
			if (man.posY < posY) {
				sy = -1;
			}
			if (man.posZ < posZ) {
				sz = -1;
			}

			man.moveTo(man.posX + sx * 128, man.posY + sy * 128, man.posZ + sz
					* 128);
			moveTo(posX - sx * 128, posY - sy * 128, posZ - sz * 128);

			GameScreen.playSound(3);

			// Kind 0 switches the Enemy to mode 1 and reports the hit to the Board; kind 1 stuns
			// it for 30 ticks.
			if (man.invincibleTimer == 0 && man.mode != 1) {

				if (kind == 0) {
					man.setMode(1);
					level.playerHit(man);
					GameScreen.vibrate(50,
									200L);
				}
				if (kind == 1) {
					man.stunTimer = 30;
					GameScreen.vibrate(5,
									2500L);
				}
			}

		}
	}

	public void moveTo(int x, int y, int z) {
		tryMove(x, y, z);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("i");
	}

	public static void staticSuperCleaningRoutine() {
	}


}
