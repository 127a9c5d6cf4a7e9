package calrarel;

import javax.microedition.lcdui.Displayable;

/**
 * A game's view of the display: the real Display of the runtime's MIDlet.
 */
public class FakeDisplay {

	private static final FakeDisplay display = new FakeDisplay();

	public static FakeDisplay getDisplay(FakeMIDlet midlet) {
		return display;
	}

	public void setCurrent(Displayable displayable) {
		CalraRel.getDisplay().setCurrent(displayable);
	}
}
