/*
 * Checks how HighScores ranks, shifts and keeps its entries, and where each header's readFrom
 * stops.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import calrarel.CalraRel;
import calrarel.Phone;

/** HighScores in record store "data", and the header readers. */
public class RecordsTest {

	@Test
	public void highScoresRankShiftSaveAndLoad() throws Exception {
		Phone.start();
		try {
			// Clears the store so the table starts from its defaults; any exception from the
			// delete is ignored.
			CalraRel.deleteRecordStore("data", "l");
		} catch (Exception e) {
		}
		HighScores scores = new HighScores();
		assertEquals("PLAYR", scores.names[9]);
		assertTrue(scores.sfxOn && scores.musicOn);

		// addScore returns the rank taken, or -1. BOB's 70 pushes ANN to 1, CAT's equal 50 lands
		// below ANN at 2, and seven 60s later push CAT to 9, so a further 50 no longer fits.
		assertEquals(0, scores.addScore("ANN", 50));
		assertEquals(0, scores.addScore("BOB", 70));
		assertEquals("ANN", scores.names[1]);
		assertEquals(2, scores.addScore("CAT", 50));
		assertEquals(-1, scores.addScore("DAN", 0));
		assertEquals(3, scores.addScore(null, 10));
		assertEquals("PLAYR", scores.names[3]);
		for (int i = 0; i < 7; i++) {
			scores.addScore("EVE", 60);
		}
		assertEquals("CAT", scores.names[9]);
		assertEquals(-1, scores.addScore(null, 50));

		// A fresh table reads back what the adds saved, without any explicit save call.
		HighScores loaded = new HighScores();
		assertArrayEquals(scores.names, loaded.names);
		assertArrayEquals(scores.scores, loaded.scores);
		loaded.reset();
		assertEquals(0, loaded.scores[0]);
	}

	@Test
	public void headersReadTheirBytesAndReturnTheOffsetPastThem() {
		byte[] data = new byte[20];
		for (int i = 0; i < data.length; i++) {
			// Since each byte equals its index, each asserted field shows the index it came from,
			// and readFrom returns the offset past its last byte.
			data[i] = (byte) i;
		}
		LevelHeader level = new LevelHeader();
		assertEquals(15, level.readFrom(data, 1));
		assertEquals(3, level.byte3);
		assertEquals(4, level.byte2);
		assertEquals(12, level.byte12);
		assertEquals(13, level.byte13);
		assertEquals(0, level.byte11);

		PlayerHeader player = new PlayerHeader();
		assertEquals(7, player.readFrom(data, 2));
		assertEquals(6, player.byte4);
		SpriteHeader sprite = new SpriteHeader();
		assertEquals(8, sprite.readFrom(data, 3));
		assertEquals(7, sprite.byte4);
	}
}
