/*
 * Tests Board, Bomb, Explosion, Enemy and Ball directly on numbered levels, without keys.
 * Positions are fixed point with 1024 units per tile.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import CysaTec.CysaTecMain;
import calrarel.Phone;

/** The rules CysaTec's play rests on, on the shipped levels. */
public class RulesTest {

	@BeforeClass
	public static void phone() {
		Phone.start();
	}

	private static int centre(int tile) {
		// Gives the middle of a tile, for example centre(2) = 2048 + 512 = 2560.
		return (tile << 10) + 512;
	}

	@Test
	public void tilesFloorsAndMarksAtTheEdges() {
		Board b = new Board(0);
		assertEquals(1, b.tileAt(0, 0, 0));
		assertEquals(1, b.tileAt(8, 1, 4));
		// Reads such as x -1 or x 9 return 0 rather than throw.
		assertEquals(0, b.tileAt(-1, 0, 0));
		assertEquals(0, b.tileAt(9, 0, 0));
		assertEquals(0, b.tileAt(0, 2, 0));
		assertEquals(0, b.tileAt(0, 0, 5));
		assertTrue(b.isSolid(4, 1, 2));
		assertTrue(b.isSolid(0, 1, 0));
		assertFalse(b.isSolid(2, 1, 2));
		assertFalse(b.isSolid(-1, 0, 0));

		// From 1.5 tiles up, or from far above, the floor under tile 2 is at 1024, which is one
		// tile's height.
		assertEquals(1024, b.floorHeight(centre(2), 1536, centre(2)));
		assertEquals(1024, b.floorHeight(centre(2), 9000, centre(2)));
		// Left of the board no floor is found, so the result lies more than five tiles down.
		assertTrue(b.floorHeight(-512, 1536, centre(2)) < -5 * 1024);

		b.addObject(9, 1, 2, 2);
		// Kind 9 is not stored, and kind 2 is found only in the exact cell it was added to.
		assertFalse(b.hasObject(9, 1, 2, 2));
		b.addObject(2, 1, 2, 2);
		assertTrue(b.hasObject(2, 1, 2, 2));
		assertFalse(b.hasObject(2, 1, 2, 1));
		b.removeObject(2, 1, 2, 2);
		assertFalse(b.hasObject(2, 1, 2, 2));
	}

	@Test
	public void bombBlastBreaksTheBlockPushesActorsAndSetsOffBombs() {
		Board b = new Board(0);
		// a bomb still moving toward the block is not placed against it, nor counted
		Bomb refused = new Bomb(b);
		refused.velX = 300;
		refused.place((4 << 10) - 100, 1536, centre(2));
		assertEquals(0, b.bombCount);

		Bomb bomb = new Bomb(b);
		bomb.place(centre(3), 1536, centre(2));
		Enemy man = new Enemy(b, 2, 1, 2);
		// Running the bomb to its end brings the count back to 0.
		while (!bomb.isFinished()) {
			bomb.update();
		}
		assertEquals(0, b.bombCount);

		Explosion blast = new Explosion(b);
		blast.start(bomb.tileX, bomb.tileY, bomb.tileZ, 1);
		blast.update();
		// The player, one tile left of the blast at tile 3, is pushed left at 300.
		man.applyBlasts(new Explosion[] { blast });
		assertEquals(-300, man.velX);

		Bomb other = new Bomb(b);
		other.place(centre(3), 1536, centre(1));
		other.update();
		assertTrue(other.isFinished());

		for (int i = 0; i < 3; i++) {
			blast.update();
		}
		// After three more ticks the block at x 4 is gone, while its neighbour at z 1 still
		// stands.
		assertEquals(0, b.tileAt(4, 1, 2));
		assertEquals(1, b.tileAt(4, 1, 1));
	}

	@Test
	public void eachBallKindOnContact() {
		Board b = new Board(1);
		Enemy man = new Enemy(b, 2, 1, 2);
		man.modeTicks = 15;

		// This ball stuns for 30 ticks; with invincibility set, the same ball leaves stunTimer at
		// 0.
		new Ball(b, 2, 1, 2, 1).collideWith(man);
		assertEquals(30, man.stunTimer);

		man.stunTimer = 0;
		man.invincibleTimer = 100;
		new Ball(b, 2, 1, 2, 1).collideWith(man);
		assertEquals(0, man.stunTimer);

		man.invincibleTimer = 0;
		new Ball(b, 4, 1, 2, 2).collideWith(man);
		assertTrue(man.velX > Math.abs(man.velZ));

		boolean vibration = CysaTecMain.vibrationOn;
		CysaTecMain.vibrationOn = true;
		// vibrationOn is forced on so the vibration happens, and it is restored afterwards for
		// later tests.
		try (Phone.Vibrations seen = Phone.watchVibration()) {
			new Ball(b, man.tileX, 1, 2, 0).collideWith(man);
			assertEquals(1, man.mode);
			assertEquals(200, (int) seen.lastElement());
		} finally {
			CysaTecMain.vibrationOn = vibration;
		}
		assertNotNull(b.pieces[3]);
		assertEquals(man.posY, b.pieces[3].posY);
		for (int i = 0; i < 40; i++) {
			man.update();
		}
		assertEquals(2, man.mode);
	}

	@Test
	public void elevatorCarriesThePlayerUp() {
		Board b = new Board(4);
		Enemy man = new Enemy(b, 3, 1, 2);
		// Runs at most 40 ticks, moving the player and objects[0] together, until tileY reaches 2.
		for (int i = 0; i < 40 && man.tileY < 2; i++) {
			man.update();
			b.objects[0].update();
		}
		assertEquals(2, man.tileY);
	}

	@Test
	public void itemsArePickedUpAndFallingOffEndsInARespawn() {
		Board b = new Board(2);
		Enemy man = new Enemy(b, 2, 1, 2);
		// One tick on the item's cell gives boost 4 and clears the tile.
		man.update();
		assertEquals(4, man.boost);
		assertEquals(0, b.tileAt(2, 1, 2));

		Enemy faller = new Enemy(new Board(6), 1, 1, 0);
		for (int i = 0; i < 40 && faller.mode == 0; i++) {
			faller.update();
		}
		assertEquals(2, faller.mode);
	}
}
