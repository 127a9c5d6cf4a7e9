/*
 * Drives the runtime's game list through Phone. It checks the list order, launches FreeFall twice
 * and requires a new screen object the second time, and checks that a vibration request is
 * recorded.
 */
package calrarel;

import static calrarel.Phone.current;
import static calrarel.Phone.keys;
import static calrarel.Phone.waitUntil;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Test;

import com.nokia.mid.ui.f;

import unnamed.GameScreen2;

public class RuntimeTest {

	@Test
	public void listsTheGamesAndStartsFreeFallAfreshAfterItEnds() {
		List list = Phone.start().list;
		assertEquals("CysaTec", list.getString(0));
		assertEquals("FreeFall", list.getString(1));
		assertEquals("Sushi2go", list.getString(2));

		Phone.choose("FreeFall");
		waitUntil("FreeFall's screen", () -> current() instanceof GameScreen2);
		// The first screen is kept so that the second launch can be told apart by identity.
		Displayable first = current();
		assertEquals(176, first.getWidth());
		assertEquals(205, first.getHeight());

		// the Motorola soft keys reach the screen as the full-canvas -7 and -6
		keys().keyPressed(22);
		waitUntil("the list after FreeFall", Phone::listShown);

		// without the clean and reinit, FreeFall would stay torn down
		Phone.choose("FreeFall");
		waitUntil("FreeFall's screen again", () -> current() instanceof GameScreen2 && current() != first);
		keys().keyPressed(21);
		waitUntil("the list again", Phone::listShown);
	}

	@Test
	public void nokiaDeviceControlReachesTheDisplay() {
		Phone.start();
		// Closing restores the real device, even when an assertion fails.
		try (Phone.Vibrations seen = Phone.watchVibration()) {
			f.startVibra(50, 200L);
			f.setLights(0, 100);
			// Exactly one vibration must be recorded, the 200 passed as the second argument; the
			// setLights call must add none.
			assertEquals(1, seen.size());
			assertEquals(200, (int) seen.get(0));
		}
	}
}
