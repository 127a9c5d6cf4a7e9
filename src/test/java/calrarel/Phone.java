package calrarel;

import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

/** The bundle running in MicroEmulator's headless runner, shared by all tests of one JVM. */
public final class Phone {

	public static synchronized CalraRel start() {
		if (CalraRel.midlet == null) {
			System.setProperty("java.awt.headless", "true");
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "calrarel.CalraRel" });
			waitUntil("the list", () -> current() == CalraRel.midlet.list);
		}
		return CalraRel.midlet;
	}

	/** Chooses a game from the list, as the select key does. */
	public static void choose(String game) {
		List list = start().list;
		waitUntil("the list", () -> current() == list);
		for (int i = 0; i < list.size(); i++) {
			if (list.getString(i).equals(game)) {
				list.setSelectedIndex(i, true);
			}
		}
		keys().commandAction(List.SELECT_COMMAND, list);
	}

	/** The game the runtime runs now, if any. */
	public static FakeMIDlet game() {
		return start().game;
	}

	/** Durations the phone is asked to vibrate for until the returned list is closed. */
	public static Vibrations watchVibration() {
		return new Vibrations(DeviceFactory.getDevice());
	}

	public static final class Vibrations extends Vector<Integer> implements AutoCloseable {
		private final Device real;

		Vibrations(Device real) {
			this.real = real;
			DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(),
					new Class[] { Device.class }, (proxy, method, args) -> {
						if (method.getName().equals("vibrate")) {
							add((Integer) args[0]);
						}
						return method.invoke(real, args);
					}));
		}

		public void close() {
			DeviceFactory.setDevice(real);
		}
	}

	public static Displayable current() {
		return CalraRel.getDisplay().getCurrent();
	}

	public static boolean listShown() {
		return current() == CalraRel.midlet.list;
	}

	/** The phone's keypad: key events go to what the display shows. */
	public static DisplayAccess keys() {
		return MIDletBridge.getMIDletAccess(start()).getDisplayAccess();
	}

	/** Holds a key down until the condition holds, then lets it go. */
	public static void hold(int keyCode, String what, BooleanSupplier condition) {
		keys().keyPressed(keyCode);
		waitUntil(what, condition);
		keys().keyReleased(keyCode);
	}

	public static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
			}
		}
	}
}
