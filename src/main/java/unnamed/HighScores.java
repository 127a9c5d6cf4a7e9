/*
 * Keeps a ten-entry high-score table and two sound flags in record 1 of the MIDP record store
 * "data". The constructor loads them and falls back to defaults on any failure. addScore ranks a
 * score and, when given a name, inserts it and saves. save rewrites the whole store.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import calrarel.CalraRel;

public class HighScores {

	public String[] names = new String[10];
	public int[] scores = new int[10];

	public boolean sfxOn, musicOn;

	static {
		CalraRel.classLoaded("l");
	}

	public HighScores() {

		RecordStore rs;

		try {

			rs = CalraRel.openRecordStore("data", false, "l");

			try {

				// Record layout: ten pairs of UTF name and int score, followed by sfxOn and
				// musicOn.
				DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(rs.getRecord(1)));

				for (int i = 0; i < 10; i++) {

					names[i] = dis.readUTF();
					scores[i] = dis.readInt();

				}

				sfxOn = dis.readBoolean();
				musicOn = dis.readBoolean();

			} finally {
				rs.closeRecordStore();
			}

		} catch (Exception e) {
			// Any failure, including a missing store or a short record, replaces every entry with
			// defaults, even entries already read.
			reset();
			sfxOn = true;
			musicOn = true;
		}
	}

	public final int addScore(String n, int s) {

		int pos = -1;

		// Scores are kept in descending order, and a new score must beat an entry, not tie it:
		// with 500, 300, 200, a score of 300 ranks at index 2. A result of -1 means it does not
		// qualify.
		for (int i = 0; i < 10; i++) {
			if (s > scores[i]) {
				pos = i;
				break;
			}
		}

		// without a name only the rank is returned
		if (n == null) {
			return pos;
		}

		if (pos >= 0) {

			// Entries from pos onward shift down one place, and the last one is dropped.
			for (int i = 9; i > pos; i--) {
				names[i] = names[i - 1];
				scores[i] = scores[i - 1];
			}

			names[pos] = n;
			scores[pos] = s;

			save();
		}

		return pos;
	}

	public final void reset() {
		for (int i = 0; i < 10; i++) {
			names[i] = "PLAYR";
			scores[i] = 0;
		}
	}

	public final void save() {
		RecordStore rs;
		try {
			// The store is deleted and recreated, so the single added record is record 1 of a
			// fresh store; any failure is ignored.
			CalraRel.deleteRecordStore("data","l");
		} catch (Exception e) {

		}

		try {
			rs = CalraRel.openRecordStore("data", true, "l");
			try {

				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(baos);

				for (int i = 0; i < 10; i++) {
					dos.writeUTF(names[i]);
					dos.writeInt(scores[i]);
				}
				dos.writeBoolean(sfxOn);
				dos.writeBoolean(musicOn);

				byte t[] = baos.toByteArray();

				rs.addRecord(t, 0, t.length);

			} finally {
				rs.closeRecordStore();
			}

		} catch (Exception e) {

		}

	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("l");
	}

	public static void staticSuperCleaningRoutine() {
	}


}
