/*
 * Plays CysaTec through the shared runtime's keypad and checks the game's static fields rather
 * than the screen. Each test chooses CysaTec from the list, holds 5 through the splash to the
 * menu, and ends by quitting back to the list so the next test can choose again. Every hold keeps
 * a key down while Phone.waitUntil polls a condition, which fails after twenty seconds, so each
 * step waits for the game's own thread to react.
 */
package unnamed;

import static calrarel.Phone.hold;
import static calrarel.Phone.waitUntil;
import static javax.microedition.lcdui.Canvas.KEY_NUM0;
import static javax.microedition.lcdui.Canvas.KEY_NUM2;
import static javax.microedition.lcdui.Canvas.KEY_NUM4;
import static javax.microedition.lcdui.Canvas.KEY_NUM5;
import static javax.microedition.lcdui.Canvas.KEY_NUM6;
import static javax.microedition.lcdui.Canvas.KEY_NUM8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import CysaTec.CysaTecMain;
import calrarel.Phone;

public class CysaTecTest {

	private CysaTecMain game;

	/** Starts CysaTec from the runtime's list and passes the title and the splash. */
	private void startToMenu() {
		Phone.choose("CysaTec");
		// The game is fetched only after the splash state is seen, so the runtime is already
		// running CysaTec.
		waitUntil("the splash", () -> CysaTecMain.state == CysaTecMain.STATE_INTRO);
		game = (CysaTecMain) Phone.game();
		hold(KEY_NUM5, "the menu", () -> CysaTecMain.state == CysaTecMain.STATE_MENU);
	}

	private void pick(int entry, int state) {
		pick(entry, "state " + state, () -> CysaTecMain.state == state);
	}

	private void pick(int entry, String what, BooleanSupplier picked) {
		// Moves one entry per hold of 8, each time waiting for the caret to leave its old value.
		// The menu wraps from 5 to 0, so going from caret 0 to entry 5 takes five holds.
		while (game.menuCaret != entry) {
			int caret = game.menuCaret;
			hold(KEY_NUM8, "the caret", () -> game.menuCaret != caret);
		}
		hold(KEY_NUM5, what, picked);
	}

	private void quit() {
		// Entry 5 leaves the game, and success means the runtime's list is shown again.
		pick(5, "the list", Phone::listShown);
	}

	/** From the level select: through the new level and its objectives into play. */
	private void play() {
		hold(KEY_NUM5, "the new level", () -> CysaTecMain.state == CysaTecMain.STATE_NEWLEVEL);
		waitUntil("the objectives", () -> CysaTecMain.state == CysaTecMain.STATE_SHOWLEVELOBJECTIVES);
		hold(KEY_NUM5, "play", () -> CysaTecMain.state == CysaTecMain.STATE_PLAY);
	}

	@Test
	public void menuMovesWrapsAndPicks() throws InterruptedException {
		startToMenu();
		assertEquals(0, game.menuCaret);
		hold(KEY_NUM2, "the caret wrapping up", () -> game.menuCaret == 5);
		hold(KEY_NUM8, "the caret wrapping down", () -> game.menuCaret == 0);

		// the intro's jingle plays while music is on, and stops when it is turned off
		assertEquals(CysaTecMain.musicOn, GameScreen.player != null);
		// Two toggles return music to its starting value, which shows the entry flips it both
		// ways.
		for (int i = 0; i < 2; i++) {
			boolean music = CysaTecMain.musicOn;
			pick(1, "music toggled", () -> CysaTecMain.musicOn != music);
		}
		if (CysaTecMain.musicOn) {
			pick(1, "music off", () -> !CysaTecMain.musicOn);
		}
		// With music off no player exists, and playSound must not create one.
		assertNull(GameScreen.player);
		GameScreen.playSound(0);
		assertNull(GameScreen.player);

		boolean vibration = CysaTecMain.vibrationOn;
		pick(2, "vibration toggled", () -> CysaTecMain.vibrationOn != vibration);

		pick(3, CysaTecMain.STATE_VIEWHELP);
		hold(KEY_NUM5, "the menu after help", () -> CysaTecMain.state == CysaTecMain.STATE_MENU);
		pick(4, CysaTecMain.STATE_VIEWHS);
		hold(KEY_NUM5, "the menu after scores", () -> CysaTecMain.state == CysaTecMain.STATE_MENU);

		// quitting ends the game's loop, without an error
		Thread loop = game.gameThread;
		Vector<Throwable> thrown = new Vector<>();
		// The handler is set before quitting, so an exception thrown as the loop stops is
		// collected and counted below.
		loop.setUncaughtExceptionHandler((thread, e) -> thrown.add(e));
		quit();
		// The join can time out, so it is isAlive that proves the loop has ended.
		loop.join(2000);
		assertFalse(loop.isAlive());
		assertEquals(0, thrown.size());
	}

	@Test
	public void levelPlayedToTheExitIsStoredAndKeptAcrossARestart() {
		startToMenu();
		pick(0, CysaTecMain.STATE_SELECTLEVEL);
		// Holding 6 waits for the selection to reach maxLevel, the highest level it can reach.
		hold(KEY_NUM6, "no level past the highest", () -> CysaTecMain.level == CysaTecMain.maxLevel);
		// Steps down to level 0 one press at a time, and each hold waits for the level to drop.
		while (CysaTecMain.level > 0) {
			int level = CysaTecMain.level;
			hold(KEY_NUM4, "a lower level", () -> CysaTecMain.level < level);
		}
		play();
		Enemy man = game.player;
		Board board = game.board;

		// bomb the block between start and exit from beside it, then step back
		hold(KEY_NUM6, "the player beside the block", () -> man.tileX == 3);
		// Waiting for rest makes sure tile 3 is where the player stopped, not a tile passed while
		// moving.
		waitUntil("the player at rest", () -> man.velX == 0);
		assertEquals(3, man.tileX);
		hold(KEY_NUM5, "a bomb", () -> board.bombCount == 1);
		hold(KEY_NUM4, "the player away from the bomb", () -> man.tileX == 1);
		// The player is back at tile 1, away from the bomb, before the block's cell reads 0.
		waitUntil("the block broken", () -> board.tiles[1][2][4] == 0);
		hold(KEY_NUM6, "the exit", () -> CysaTecMain.state == CysaTecMain.STATE_LEVELCOMPLETE);

		int left = CysaTecMain.score;
		hold(KEY_NUM5, "the next level", () -> CysaTecMain.state == CysaTecMain.STATE_NEWLEVEL);
		assertEquals(1, CysaTecMain.level);
		assertEquals(1, CysaTecMain.maxLevel);
		int best = CysaTecMain.bestScores[1];
		// For example, if 1365 was left on completion, the stored best is (1365 + 585) / 13 = 150.
		assertEquals((left + 585) / 13, best);

		waitUntil("the objectives", () -> CysaTecMain.state == CysaTecMain.STATE_SHOWLEVELOBJECTIVES);
		hold(KEY_NUM5, "play", () -> CysaTecMain.state == CysaTecMain.STATE_PLAY);
		hold(KEY_NUM0, "pause", () -> CysaTecMain.state == CysaTecMain.STATE_PAUSED);
		pick(4, CysaTecMain.STATE_MENU);
		quit();

		// Starting CysaTec again must load maxLevel and the best score back from storage.
		startToMenu();
		assertEquals(1, CysaTecMain.maxLevel);
		assertEquals(best, CysaTecMain.bestScores[1]);
		quit();
	}

	@Test
	public void pauseResumesAndTheGameEnds() throws Exception {
		startToMenu();
		pick(0, CysaTecMain.STATE_SELECTLEVEL);
		play();
		Board board = game.board;
		hold(KEY_NUM0, "pause", () -> CysaTecMain.state == CysaTecMain.STATE_PAUSED);
		int score = CysaTecMain.score;
		Thread.sleep(300);
		assertEquals(score, CysaTecMain.score);
		hold(KEY_NUM5, "resume", () -> CysaTecMain.state == CysaTecMain.STATE_PLAY);
		assertSame(board, game.board);

		// the phone pausing and resuming the bundle: the time counts on after the resume
		MIDletAccess phone = MIDletBridge.getMIDletAccess(Phone.start());
		// Calls the bundle's lifecycle directly, the way the phone does when it suspends and
		// resumes an application.
		phone.pauseApp();
		Thread.sleep(200);
		int paused = CysaTecMain.score;
		phone.startApp();
		waitUntil("the time counting on", () -> CysaTecMain.score < paused);

		CysaTecMain.score = 1;
		waitUntil("game over", () -> CysaTecMain.state == CysaTecMain.STATE_GAMEOVER);
		hold(KEY_NUM5, "the menu", () -> CysaTecMain.state == CysaTecMain.STATE_MENU);

		// completing the last level completes the game, then shows the best times
		pick(0, CysaTecMain.STATE_SELECTLEVEL);
		play();
		// Play is skipped: level 24 is set and the level-complete state is forced, so the next key
		// should end the game.
		CysaTecMain.level = 24;
		game.setState(CysaTecMain.STATE_LEVELCOMPLETE);
		hold(KEY_NUM5, "the game complete", () -> CysaTecMain.state == CysaTecMain.STATE_GAMECOMPLETE);
		hold(KEY_NUM5, "the best times", () -> CysaTecMain.state == CysaTecMain.STATE_VIEWHS);
		hold(KEY_NUM5, "the menu", () -> CysaTecMain.state == CysaTecMain.STATE_MENU);
		quit();
	}
}
