/*
 * Holds header fields read from a packed byte array; readFrom fills the byte fields in order and
 * returns where the following data starts.
 */
package unnamed;

import calrarel.CalraRel;

public final class LevelHeader {

	public short shortA;

	public byte byte0;
	public byte byte1;

	public byte byte3;
	public byte byte2;

	public byte byte4;
	public byte byte5;
	public byte byte6;
	public byte byte7;
	public byte byte8;
	public byte byte9;
	public byte byte10;
	public byte byte11;
	public byte byte12;
	public byte byte13;
	public byte byte14;
	public byte byte15;

	public short shortB;
	public short shortC;
	public short shortD;

	static {
		CalraRel.classLoaded("n");
	}

	/**
	 * Consumes 14 bytes, so offset 20 returns 34. The third and fourth bytes land in byte3 and
	 * then byte2, while byte11, byte14, byte15 and the shorts are left as they were.
	 */
	public final int readFrom(byte data[], int offset) {

		byte0 = data[offset++];
		byte1 = data[offset++];
		byte3 = data[offset++];
		byte2 = data[offset++];
		byte4 = data[offset++];
		byte5 = data[offset++];
		byte6 = data[offset++];
		byte7 = data[offset++];
		byte8 = data[offset++];
		byte9 = data[offset++];
		byte10 = data[offset++];
		byte12 = data[offset++];
		byte13 = data[offset++];

		// one byte of the record is skipped
		offset++;

		return offset;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("n");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
