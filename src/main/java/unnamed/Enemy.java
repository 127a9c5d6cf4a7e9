/*
 * An Actor on layer 0 that picks up items, counts down its stun and invincibility timers, and
 * tracks a mode together with ticks since its last change, which Ball reads. moveTo turns each
 * move into yaw and pitch angles before calling tryMove.
 */
package unnamed;

import CysaTec.CysaTecMain;

import calrarel.CalraRel;

public class Enemy extends Actor {

	public int yaw;
	public int pitch;
	public int power;
	public int boost;
	public int mode;
	public int modeTicks;

	
	public int stunTimer;
	public int invincibleTimer;

	static {
		CalraRel.classLoaded("d");
	}

	public Enemy(Board world, int tx, int ty,int tz) {

		yaw = 0;
		pitch = 0;
		init(world, tx, ty, tz);

		power = 1;
		boost = 1;
		mode = 0;
		stunTimer = 0;
		invincibleTimer = 0;

		layer = 0;
	}

	public void setMode(int md) {
		this.mode = md;
		modeTicks = 0;
	}

	public void update() {
		modeTicks++;

		if (stunTimer > 0)
			stunTimer--;
		if (invincibleTimer > 0)
			invincibleTimer--;

		applyPhysics();

		switch (this.mode) {

		case 0:
			// tile types 11 to 15 are items that are picked up
			int m = level.tileAt(tileX, tileY, tileZ);
			// Item 11 has no case but is still removed with a sound; tiles is indexed as
			// [y][z][x].
			if (m >= 11 && m <= 15) {
				switch (m) {
				case 14:
					this.boost = 4;
					break;
				case 15:
					this.power++;
					break;
				case 13:
					CysaTecMain.score += 585;
					break;
				case 12:
					this.invincibleTimer = 300;
					break;

				}
				
				level.tiles[tileY][tileZ][tileX] = 0;
				
				
				GameScreen.playSound(1);
			}

			// Dropping to tile row -5 or below ends mode 0.
			if (tileY <= -5) {
				setMode(2);
			}
			break;
		// Mode 1, which a kind 0 Ball sets, lasts 40 ticks and then becomes mode 2.
		case 1:
			if (modeTicks >= 40) {
				setMode(2);
			}
			break;

		}

	}

	public void moveTo(int x, int y, int z) {
		
		// yaw and pitch turn by an eighth of the move on z and x, wrapped into 0..255; for
		// example, a z move of 400 adds 50.
		yaw += (z - this.posZ)/8;
		
		if(yaw>=256){
			yaw-=256;
		}
		
		if(yaw<0){
			yaw += 256;
		}
		
		pitch += (x - this.posX)/8;
		
		if(pitch >= 256){
			pitch -= 256;
		}
		
		if(pitch < 0 ){
			pitch += 256;
		}
		
		tryMove(x, y, z);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("d");
	}

	public static void staticSuperCleaningRoutine() {
	}


}
