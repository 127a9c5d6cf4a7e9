/*
 * Starts the phone harness once, then checks the engine pieces. Sushi2go is driven through real
 * key events until it hands back to the list. A Waiting game's key queue is read directly.
 * ResourceLoader, MidiPlayer, DeviceFeedback and the Nokia sound class are each called directly.
 * The tests share one Phone, so each game test waits until its game has ended.
 */
package app.device;

import static calrarel.Phone.current;
import static calrarel.Phone.keys;
import static calrarel.Phone.waitUntil;
import static javax.microedition.lcdui.Canvas.KEY_NUM5;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;

import com.nokia.mid.sound.c;

import calrarel.Phone;

public class EngineTest {

	@BeforeClass
	public static void phone() {
		Phone.start();
	}

	@Test
	public void sushi2goHoldsTheKeysAndEndsOnASoftKey() {
		Phone.choose("Sushi2go");
		waitUntil("the key canvas", () -> current() instanceof KeyCanvas);
		GameMidlet game = GameMidlet.getInstance();

		// KEY_NUM5 maps to slot 5; the phone delivers keys on its own thread, so each check waits
		// instead of asserting at once.
		keys().keyPressed(KEY_NUM5);
		waitUntil("5 held", () -> game.isKeyDown(5));
		// the Motorola down key reaches the engine as the full-canvas down
		keys().keyPressed(6);
		waitUntil("down held", () -> game.isKeyDown(13));
		// A repeat keeps the key held without changing the state.
		keys().keyRepeated(KEY_NUM5);
		assertTrue(game.isKeyDown(5));
		keys().keyReleased(KEY_NUM5);
		waitUntil("5 let go", () -> !game.isKeyDown(5));
		assertTrue(game.isKeyDown(13));

		// The right soft key maps to slot 11 - (-7) = 18, at least SOFT1, so Sushi2go's tick
		// returns and the game ends.
		keys().keyPressed(-7);
		waitUntil("the list", Phone::listShown);
		assertNull(GameMidlet.getInstance());
	}

	/** An engine game whose tick waits, so that its key queue can be read. */
	static class Waiting extends GameMidlet {
		final CountDownLatch end = new CountDownLatch(1);

		/**
		 * Identity mapping, so the codes given to dispatchKey are the slots themselves.
		 */
		public int mapKey(int keyCode) {
			return keyCode;
		}

		public void tick() {
			// Blocks until the test counts down, keeping the game running while its queue is read.
			try {
				end.await();
			} catch (InterruptedException e) {
			}
		}

		public void paintFrame(Graphics graphics) {
		}

		void begin() {
			startApp();
		}
	}

	@Test
	public void keyQueueEncodesPressesAndReleasesAndHoldsAtMost63() {
		Waiting game = new Waiting();
		game.begin();
		// Before the queue is enabled a press sets the held state but queues nothing.
		game.dispatchKey(5, 0);
		assertTrue(game.isKeyDown(5));
		assertEquals(-1, game.pollKeyEvent());

		game.setQueueEnabled(true);
		game.dispatchKey(5, 0);
		game.dispatchKey(5, 2);
		game.dispatchKey(5, 1);
		game.dispatchKey(23, 0);
		assertFalse(game.isKeyDown(5));
		// A press comes out as key - 128, here 5 - 128 = -123, and the release as 5; the repeat
		// and key 23 add nothing.
		assertEquals(-123, game.pollKeyEvent());
		assertEquals(5, game.pollKeyEvent());
		assertEquals(-1, game.pollKeyEvent());

		for (int i = 0; i < 70; i++) {
			game.dispatchKey(22, 0);
		}
		int queued = 0;
		while (game.pollKeyEvent() != -1) {
			queued++;
		}
		// 70 presses leave only 63 in the queue.
		assertEquals(63, queued);
		try {
			game.isKeyDown(23);
			fail();
		} catch (IllegalArgumentException e) {
		}

		game.end.countDown();
		waitUntil("the MIDlet ended", () -> GameMidlet.getInstance() == null);
	}

	@Test
	public void resourceLoaderCountsShiftsAndFailsWithNull() {
		assertEquals(5, ResourceLoader.loadImages("/tiles.bin", 20, 0).length);
		assertEquals(22, ResourceLoader.loadImages("/tiles.bin", 3, 0).length);
		assertEquals(2, ResourceLoader.loadImages("/tiles.bin", 3, 2).length);
		assertEquals(5, ResourceLoader.loadImages("/tiles.bin", 20, 9).length);
		assertNull(ResourceLoader.loadImages("/missing.bin", 0, 0));

		assertArrayEquals(new String[] { "\u0e01x", "c" }, ResourceLoader.loadStrings("/strings.bin", 1, 0));
		assertArrayEquals(new String[] { "ab" }, ResourceLoader.loadStrings("/strings.bin", 0, 1));
		assertNull(ResourceLoader.loadStrings("/missing.bin", 0, 0));
	}

	@Test
	public void midiPlayerPlaysAResourceAndSwallowsFailures() {
		MidiPlayer music = new MidiPlayer("/music0.mid");
		assertNotNull(music.player);
		music.start();
		music.stop();
		MidiPlayer missing = new MidiPlayer("/missing.mid");
		missing.start();
		missing.stop();
	}

	@Test
	public void deviceFeedbackReachesThePhone() {
		assertTrue(DeviceFeedback.createCanvas() instanceof KeyCanvas);
		try (Phone.Vibrations seen = Phone.watchVibration()) {
			DeviceFeedback.vibrate(300);
			DeviceFeedback.flashLights();
			assertEquals(300, (int) seen.get(0));
		}
	}

	@Test
	public void nokiaSoundIsSilent() {
		c sound = new c(new byte[0], 1);
		sound.setGain(10);
		assertEquals(128, sound.getGain());
		assertEquals(0, sound.getState());
		int[] formats = c.getSupportedFormats();
		assertArrayEquals(new int[] { 1 }, formats);
		// Each call returns a new array.
		assertNotSame(formats, c.getSupportedFormats());
	}
}
