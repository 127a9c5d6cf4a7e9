/*
 * Reads five consecutive bytes from a packed array into byte0 to byte4.
 */
package unnamed;

import calrarel.CalraRel;

public final class SpriteHeader {

	public byte byte0;
	public byte byte1;
	public byte byte2;

	public byte byte3;
	public byte byte4;

	static {
		CalraRel.classLoaded("p");
	}

	/**
	 * Returns the offset just past the five bytes, so 40 becomes 45 and calls can be chained.
	 */
	public final int readFrom(byte data[], int offset) {

		byte0 = data[offset++];
		byte1 = data[offset++];
		byte2 = data[offset++];
		byte3 = data[offset++];
		byte4 = data[offset++];

		return offset;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("p");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
