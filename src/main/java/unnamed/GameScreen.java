/*
 * Draws CysaTec's screens, turns key events into held-key flags, and plays its MIDI tracks and
 * vibration. KEYPRESSED and KEYRELEASED set or clear flags through setKey. paint picks a screen
 * from CysaTecMain.state; during play it draws game.board as a top-down map turned with
 * game.direction. toScreen places each map point and leaves the result in screenX and screenY, so
 * every caller reads them straight after the call. Images are loaded lazily or on request and
 * dropped by the free and finish methods, so drawing checks them for null. Sound goes through one
 * shared Player that each new play closes first.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import CysaTec.CysaTecMain;

import app.device.ResourceLoader;

import calrarel.CalraRel;

import com.nokia.mid.ui.f;
import com.telrivia.fullscreen.FullCn;

/**
 * CysaTec's canvas: the held keys, the screen of each state as a plain top-down view, and the
 * sounds and vibration.
 */
public class GameScreen extends FullCn {

	/**
	 * Held-key flags: true from press to release, set only by setKey and all reset by clearKeys.
	 */
	public boolean upPressed, downPressed, leftPressed, rightPressed;
	public boolean confirmPressed, actionPressed, pausePressed;
	public boolean turnLeftPressed, turnRightPressed;

	public boolean skipServiceRepaints;

	/** What plays now, if anything. */
	static Player player;

	private final CysaTecMain game;

	/**
	 * Either may be null, because loading failed or a finish or free method dropped it; paint
	 * checks before drawing.
	 */
	private Image title, splash;

	/** One strip of tile squares, 16 pixels a type, for each level of the loaded set. */
	private Image[] tiles;

	/**
	 * Pixels per map cell; one cell is 1024 in the fixed-point positions, so toScreen scales by
	 * 16/1024.
	 */
	private static final int TILE = 16;

	/**
	 * Each entry is shown after a key label on the help screen; the '[' becomes ',' through
	 * text().
	 */
	private static final String[] ACTIONS = { "move", "plant bomb[ ok", "turn camera", "pause" };

	/** Screen offsets of the four pieces of a broken player. */
	private static final int[] PIECE_X = { 1, -1, 0, 0 };
	private static final int[] PIECE_Z = { 0, 0, 1, -1 };

	/**
	 * Written by board() and toScreen() during one paint and read right after; toScreen's result
	 * lives in screenX and screenY rather than a return value.
	 */
	private int originX, originY, screenX, screenY;

	static {
		// Records the name "b" in CalraRel's loaded list, which startGame and gameEnded walk with
		// ClassManager.
		CalraRel.classLoaded("b");
	}

	public GameScreen(CysaTecMain game) {
		this.game = game;
		title = image("/title.png");
	}

	/**
	 * Any failure, including a missing resource, gives null instead of an exception, so callers
	 * must expect null images.
	 */
	private static Image image(String path) {
		try {
			return Image.createImage(CalraRel.getResourceAsStream(GameScreen.class, path, "b"));
		} catch (Exception e) {
			return null;
		}
	}

	// ================================================================
	// KEYS
	// ================================================================

	public void KEYPRESSED(int keyCode) {
		setKey(keyCode, true);
	}

	public void KEYRELEASED(int keyCode) {
		setKey(keyCode, false);
	}

	/** 4,6,2,8 (and the directions) move, 5 (and fire) acts, 1,7 and 3,9 turn, 0 pauses. */
	private void setKey(int keyCode, boolean down) {
		// A key can match both switches: its game action sets a direction or fire flag, and its
		// raw code may also set a turn or pause flag.
		switch (getGameAction(keyCode)) {
		case UP:
			upPressed = down;
			break;
		case DOWN:
			downPressed = down;
			break;
		case LEFT:
			leftPressed = down;
			break;
		case RIGHT:
			rightPressed = down;
			break;
		case FIRE:
			// Fire counts both as menu confirm and as the in-game action, so both flags follow the
			// same key.
			confirmPressed = down;
			actionPressed = down;
			break;
		}
		switch (keyCode) {
		case KEY_NUM1:
		case KEY_NUM7:
			turnLeftPressed = down;
			break;
		case KEY_NUM3:
		case KEY_NUM9:
			turnRightPressed = down;
			break;
		case KEY_NUM0:
			pausePressed = down;
			break;
		}
	}

	public void clearKeys() {
		upPressed = downPressed = leftPressed = rightPressed = false;
		confirmPressed = actionPressed = pausePressed = false;
		turnLeftPressed = turnRightPressed = false;
	}

	// ================================================================
	// GRAPHICS
	// ================================================================

	/** Loads the tile strips of levels set * 5 to set * 5 + 4. */
	public void loadTileset(int set) {
		// Asks for five strips starting at set * 5, for example strips 10 to 14 for set 2; board()
		// picks one with level % 5.
		tiles = ResourceLoader.loadImages("/tiles.bin", set * 5, 5);
	}

	public void freeLevel() {
		tiles = null;
	}

	public void freeGraphics() {
		title = null;
		splash = null;
	}

	public void finishTitle() {
		title = null;
	}

	public void finishSplash() {
		splash = null;
	}

	protected void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		int level = CysaTecMain.level;
		switch (CysaTecMain.state) {
		case CysaTecMain.STATE_TITLE:
			if (title != null) {
				g.drawImage(title, 88, 102, Graphics.HCENTER | Graphics.VCENTER);
			}
			text(g, "CysaTec", 95);
			break;
		case CysaTecMain.STATE_INTRO:
		case CysaTecMain.STATE_GAMECOMPLETE:
			// The splash is loaded on first need and kept until finishSplash or freeGraphics drops
			// it, so later paints don't reload it.
			if (splash == null) {
				splash = image("/splash.png");
			}
			if (splash != null) {
				g.drawImage(splash, 88, 90, Graphics.HCENTER | Graphics.VCENTER);
			}
			// text() turns the ']' into '.', so the complete screen reads "game complete.".
			text(g, CysaTecMain.state == CysaTecMain.STATE_INTRO ? "press 5" : "game complete]", 180);
			break;
		case CysaTecMain.STATE_MENU:
			menu(g, new String[] { "level select", "music " + onOff(CysaTecMain.musicOn),
					"vibration " + onOff(CysaTecMain.vibrationOn), "how to play", "high score", "quit" });
			break;
		case CysaTecMain.STATE_PAUSED:
			menu(g, new String[] { "resume", "music " + onOff(CysaTecMain.musicOn),
					"vibration " + onOff(CysaTecMain.vibrationOn), "how to play", "main menu" });
			break;
		case CysaTecMain.STATE_SELECTLEVEL:
			text(g, "select level", 40);
			text(g, "< level " + (level + 1) + " >", 80);
			text(g, "best time " + CysaTecMain.bestScores[level], 100);
			text(g, "press 5 to start", 160);
			break;
		case CysaTecMain.STATE_NEWLEVEL:
			text(g, "level " + (level + 1), 95);
			break;
		case CysaTecMain.STATE_SHOWLEVELOBJECTIVES:
			text(g, "level " + (level + 1), 30);
			String[] lines = HelpText.helpTexts[level];
			for (int i = 0; i < lines.length; i++) {
				text(g, lines[i], 60 + i * 16);
			}
			text(g, "press 5", 180);
			break;
		case CysaTecMain.STATE_VIEWHELP:
		case CysaTecMain.STATE_PAUSED_HELP:
			text(g, "how to play", 20);
			for (int i = 0; i < ACTIONS.length; i++) {
				text(g, HelpText.keyLabels[0][i] + " " + ACTIONS[i], 60 + i * 24);
			}
			break;
		case CysaTecMain.STATE_VIEWHS:
			text(g, "best times", 4);
			// Lists levels 0 to maxLevel in columns of 13 rows, 70 pixels apart; for example i =
			// 13 starts the second column at x 100, y 24.
			for (int i = 0; i <= CysaTecMain.maxLevel; i++) {
				g.drawString((i + 1) + ": " + CysaTecMain.bestScores[i], 30 + i / 13 * 70, 24 + i % 13 * 13,
						Graphics.TOP | Graphics.LEFT);
			}
			break;
		case CysaTecMain.STATE_PLAY:
			board(g);
			break;
		case CysaTecMain.STATE_LEVELCOMPLETE:
			board(g);
			text(g, "level complete", 20);
			break;
		case CysaTecMain.STATE_GAMEOVER:
			text(g, "game over", 95);
			break;
		}
	}

	private static String onOff(boolean on) {
		return on ? "on" : "off";
	}

	/** Draws a line of text centred, with the game's '[' and ']' shown as ',' and '.'. */
	private void text(Graphics g, String s, int y) {
		g.setColor(0xFFFFFF);
		g.drawString(s.replace('[', ',').replace(']', '.'), 88, y, Graphics.TOP | Graphics.HCENTER);
	}

	private void menu(Graphics g, String[] entries) {
		for (int i = 0; i < entries.length; i++) {
			// Entries are 20 pixels apart from y 50; the entry at game.menuCaret is prefixed with
			// "> ".
			text(g, (i == game.menuCaret ? "> " : "") + entries[i], 50 + i * 20);
		}
	}

	/**
	 * Maps a fixed point position to screen pixels in screenX and screenY. The view turns with
	 * the facing so that up and right on screen are where the move keys push the player.
	 */
	private void toScreen(int posX, int posZ) {
		int[][][] t = game.board.tiles;
		int w = t[0][0].length << 10;
		int d = t[0].length << 10;
		int c, r;
		// Each quarter turn of direction (8 steps) swaps or mirrors the axes; cases 0 to 2 mirror
		// against the map's width w or depth d, and any other quarter uses x and z as they stand.
		switch (game.direction / 8) {
		case 0:
			c = d - posZ;
			r = posX;
			break;
		case 1:
			c = w - posX;
			r = d - posZ;
			break;
		case 2:
			c = posZ;
			r = w - posX;
			break;
		default:
			c = posX;
			r = posZ;
		}
		// For example, in the default case posX 1536 (the middle of cell 1) gives 1536 * 16 / 1024
		// = 24 pixels right of originX.
		screenX = originX + c * TILE / 1024;
		screenY = originY + r * TILE / 1024;
	}

	private void board(Graphics g) {
		Board b = game.board;
		int[][][] t = b.tiles;
		// In quarters 0 and 2 the screen's columns run along z, so the map's depth decides the
		// width and its x size the height.
		boolean across = game.direction / 8 % 2 == 0;
		// Centres the map in 176 pixels across and in the 189 below the 16-pixel status strip; for
		// example 8 columns give (176 - 128) / 2 = 24.
		originX = (176 - (across ? t[0].length : t[0][0].length) * TILE) / 2;
		originY = 16 + (189 - (across ? t[0][0].length : t[0].length) * TILE) / 2;

		// Each column shows its highest tile, framed once for every layer above the ground.
		for (int z = 0; z < t[0].length; z++) {
			for (int x = 0; x < t[0][0].length; x++) {
				int y = t.length - 1;
				// Stops at layer 0 even if it is empty, so the check below skips columns with no
				// tile at all.
				while (y > 0 && t[y][z][x] == 0) {
					y--;
				}
				if (t[y][z][x] == 0) {
					continue;
				}
				toScreen((x << 10) + 512, (z << 10) + 512);
				int left = screenX - TILE / 2;
				int top = screenY - TILE / 2;
				if (tiles != null) {
					// The tile type picks a 16-pixel square in the strip: type 6 starts at x 96.
					g.drawRegion(tiles[CysaTecMain.level % 5], t[y][z][x] * TILE, 0, TILE, TILE, Sprite.TRANS_NONE,
							left, top, Graphics.TOP | Graphics.LEFT);
				}
				g.setColor(0xFFFFFF);
				for (int k = 1; k <= y; k++) {
					// Each layer above the ground adds a frame inset 3 pixels further; for
					// example, a top tile on layer 2 gets a 13-pixel frame at offset 1 and a
					// 7-pixel frame at offset 4.
					g.drawRect(left + 3 * k - 2, top + 3 * k - 2, TILE - 6 * k + 3, TILE - 6 * k + 3);
				}
			}
		}

		toScreen((b.exitX << 10) + 512, (b.exitZ << 10) + 512);
		g.setColor(0x00FF00);
		g.drawRect(screenX - 7, screenY - 7, 13, 13);

		// an elevator looks bigger the higher it is
		for (int i = 0; i < b.objectCount; i++) {
			toScreen(b.objects[i].posX, b.objects[i].posZ);
			// Elevator height is fixed point with 1024 per layer, so one layer up gives 4 + 8 = 12
			// pixels.
			int size = 4 + b.objects[i].posY / 128;
			g.setColor(0xFFFFFF);
			g.drawRect(screenX - size / 2, screenY - size / 2, size - 1, size - 1);
		}

		for (int i = 0; i < game.explosions.length; i++) {
			Explosion e = game.explosions[i];
			if (e.active) {
				g.setColor(0xFF8000);
				// Each arm is drawn from the centre cell out to its extent, so an extent of 0
				// still draws the centre.
				blast(g, e.centerX, e.row, 1, 0, e.extentRight);
				blast(g, e.centerX, e.row, -1, 0, e.extentLeft);
				blast(g, e.centerX, e.row, 0, 1, e.extentDown);
				blast(g, e.centerX, e.row, 0, -1, e.extentUp);
			}
		}

		for (int i = 0; i < game.bombs.length; i++) {
			if (game.bombs[i].active) {
				actor(g, game.bombs[i], 0x400000, 8);
			}
		}

		for (int i = 0; i < b.enemyCount; i++) {
			Ball ball = b.enemies[i];
			actor(g, ball, ball.kind == 0 ? 0x606060 : ball.kind == 1 ? 0xFFFF00 : 0x4080FF, 12);
		}

		Enemy man = game.player;
		if (man.mode == 1) {
			for (int i = 0; i < b.pieces.length; i++) {
				// Pieces spread in map coordinates, so their offsets turn with the view like
				// everything else.
				toScreen(b.pieces[i].posX + PIECE_X[i] * b.pieceOffsets[i], b.pieces[i].posZ + PIECE_Z[i] * b.pieceOffsets[i]);
				g.setColor(0xFFFFFF);
				g.fillRect(screenX - 3, screenY - 3, 6, 6);
			}
		} else {
			// Stunned shows pale yellow, and otherwise invincible shows pale cyan.
			actor(g, man, man.stunTimer > 0 ? 0xFFFF80 : man.invincibleTimer > 0 ? 0x80FFFF : 0xFFFFFF, 12);
		}

		g.setColor(0xFFFFFF);
		g.drawString("level " + (CysaTecMain.level + 1), 2, 2, Graphics.TOP | Graphics.LEFT);
		// The score counts points, so the time shown is whole seconds, rounded down.
		g.drawString("time " + CysaTecMain.score / CysaTecMain.POINTS_PER_SECOND, 174, 2, Graphics.TOP | Graphics.RIGHT);
	}

	private void blast(Graphics g, int x, int z, int dx, int dz, int extent) {
		for (int i = 0; i <= extent; i++) {
			toScreen(((x + dx * i) << 10) + 512, ((z + dz * i) << 10) + 512);
			g.fillRect(screenX - 5, screenY - 5, 10, 10);
		}
	}

	private void actor(Graphics g, Actor a, int color, int size) {
		toScreen(a.posX, a.posZ);
		g.setColor(color);
		g.fillArc(screenX - size / 2, screenY - size / 2, size, size, 0, 360);
	}

	// ================================================================
	// SOUND AND VIBRATION
	// ================================================================

	/** Track 0 intro, 1 level or game complete, 2 game over. */
	public static void playMusic(int track, int loops) {
		play("/music" + track + ".mid", loops);
	}

	/** 0 explosion, 1 pick-up, 2 bump, 3 ball hit; -1 stops what plays. */
	public static void playSound(int n) {
		// -1 gives a null path, which play() treats as stop only.
		play(n < 0 ? null : "/sound" + n + ".mid", 1);
	}

	private static synchronized void play(String path, int loops) {
		if (player != null) {
			player.close();
			player = null;
		}
		// The previous player is closed before this check, so with musicOn false every call stops
		// sound, and sound effects stay silent too.
		if (path == null || !CysaTecMain.musicOn) {
			return;
		}
		try {
			player = Manager.createPlayer(CalraRel.getResourceAsStream(GameScreen.class, path, "b"), "audio/midi");
			player.setLoopCount(loops);
			player.start();
		} catch (Exception e) {
			// Any failure in creating or starting leaves no player, so the next call has nothing
			// to close.
			player = null;
		}
	}

	public static void vibrate(int freq, long duration) {
		// f.startVibra uses only the duration; freq is passed on but has no effect there.
		if (CysaTecMain.vibrationOn) {
			f.startVibra(freq, duration);
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("b");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
