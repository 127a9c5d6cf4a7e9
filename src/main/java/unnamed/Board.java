package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import calrarel.CalraRel;

/**
 * One level: its tiles, start, exit, balls and elevators, read from /levels.txt, and the marks
 * that actors leave on the cells they occupy.
 */
public class Board {

	/** Tile types, indexed [y][z][x]. */
	public int[][][] tiles;

	/** One bit per layer and cell: 0 player, 1 bombs, 2 blast, 3 balls, 4 elevators. */
	private int[][][] marks;

	public int startX, startY, startZ;
	public int exitX, exitY, exitZ;

	public Ball[] enemies;
	public int enemyCount;

	public Elevator[] objects;
	public int objectCount;

	public int bombCount;
	public int ticks;

	/** The pieces of a broken player and how far each has spread. */
	public Actor[] pieces = new Actor[4];
	public int[] pieceOffsets = new int[4];

	/** Returned by floorHeight where a column has no floor. */
	private static final int NO_FLOOR = -1 << 20;

	static {
		CalraRel.classLoaded("a");
	}

	/**
	 * Reads the level's section of /levels.txt: a line "level N", lines "size", "start", "exit",
	 * "ball" and "elevator" with their numbers, then the rows of each layer from y = 0 up, one
	 * row per z and one character per x ('.' for 0, else a base-36 digit).
	 */
	public Board(int level) {
		Vector lines = readLines();
		int n = lines.indexOf("level " + level) + 1;
		Vector balls = new Vector();
		Vector elevators = new Vector();
		String line;
		while ((line = (String) lines.elementAt(n)).indexOf(' ') > 0) {
			int[] v = numbers(line);
			if (line.startsWith("size ")) {
				tiles = new int[v[1]][v[2]][v[0]];
				marks = new int[v[1]][v[2]][v[0]];
			} else if (line.startsWith("start ")) {
				startX = v[0];
				startY = v[1];
				startZ = v[2];
			} else if (line.startsWith("exit ")) {
				exitX = v[0];
				exitY = v[1];
				exitZ = v[2];
			} else if (line.startsWith("ball ")) {
				balls.addElement(new Ball(this, v[0], v[1], v[2], v[3]));
			} else if (line.startsWith("elevator ")) {
				elevators.addElement(new Elevator(this, v[0], v[1], v[2]));
			}
			n++;
		}
		for (int y = 0; y < tiles.length; y++) {
			for (int z = 0; z < tiles[y].length; z++) {
				line = (String) lines.elementAt(n++);
				for (int x = 0; x < tiles[y][z].length; x++) {
					char c = line.charAt(x);
					tiles[y][z][x] = c == '.' ? 0 : Character.digit(c, 36);
				}
			}
		}
		enemyCount = balls.size();
		enemies = new Ball[enemyCount];
		balls.copyInto(enemies);
		objectCount = elevators.size();
		objects = new Elevator[objectCount];
		elevators.copyInto(objects);
	}

	private static Vector readLines() {
		Vector lines = new Vector();
		try {
			InputStream in = CalraRel.getResourceAsStream(Board.class, "/levels.txt", "a");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1) {
				bytes.write(b);
			}
			in.close();
			String text = bytes.toString();
			int start = 0;
			for (int end; (end = text.indexOf('\n', start)) >= 0; start = end + 1) {
				lines.addElement(text.substring(start, end).trim());
			}
			lines.addElement(text.substring(start).trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lines;
	}

	/** The numbers after the first word of a line. */
	private static int[] numbers(String line) {
		int[] v = new int[4];
		int k = 0;
		for (int start = line.indexOf(' ') + 1, end; start > 0; start = end + 1) {
			end = line.indexOf(' ', start);
			v[k++] = Integer.parseInt(end < 0 ? line.substring(start) : line.substring(start, end));
		}
		return v;
	}

	public void update() {
		ticks++;
	}

	private boolean inside(int x, int y, int z) {
		return y >= 0 && y < tiles.length && z >= 0 && z < tiles[y].length && x >= 0 && x < tiles[y][z].length;
	}

	/** The tile type at a cell, 0 outside the map. */
	public int tileAt(int x, int y, int z) {
		return inside(x, y, z) ? tiles[y][z][x] : 0;
	}

	/** Types 1 (wall) and 6 (breakable block) are solid. */
	public boolean isSolid(int x, int y, int z) {
		int t = tileAt(x, y, z);
		return t == 1 || t == 6;
	}

	/**
	 * The top of the highest solid tile at or below the position, or of an elevator's platform in
	 * the same column if that is higher; far below the map where there is neither.
	 */
	public int floorHeight(int posX, int posY, int posZ) {
		int x = posX >> 10;
		int z = posZ >> 10;
		int floor = NO_FLOOR;
		for (int y = Math.min(posY >> 10, tiles.length - 1); y >= 0; y--) {
			if (isSolid(x, y, z)) {
				floor = (y + 1) << 10;
				break;
			}
		}
		for (int i = 0; i < objectCount; i++) {
			int top = objects[i].posY + 512;
			if (objects[i].tileX == x && objects[i].tileZ == z && top <= posY && top > floor) {
				floor = top;
			}
		}
		return floor;
	}

	/** The type of the position's own cell: conveyors, the trap and items lie there. */
	public int groundTypeAt(int posX, int posY, int posZ) {
		return tileAt(posX >> 10, posY >> 10, posZ >> 10);
	}

	public void addObject(int x, int y, int z, int layer) {
		if (inside(x, y, z)) {
			marks[y][z][x] |= 1 << layer;
		}
	}

	public void removeObject(int x, int y, int z, int layer) {
		if (inside(x, y, z)) {
			marks[y][z][x] &= ~(1 << layer);
		}
	}

	public boolean hasObject(int x, int y, int z, int layer) {
		return inside(x, y, z) && (marks[y][z][x] & (1 << layer)) != 0;
	}

	/** Breaks the player into pieces that start where he is and spread from there. */
	public void playerHit(Enemy man) {
		for (int i = 0; i < pieces.length; i++) {
			pieces[i] = new Actor();
			pieces[i].copyFrom(man);
			pieceOffsets[i] = 0;
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("a");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
