package calrarel;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import calrarel.misc.PublicKeys;

/**
 * The bundle's real MIDlet. It lists the games, runs the chosen one as a FakeMIDlet and, when the
 * game ends, cleans the statics of every class loaded so far so that the next start is fresh.
 */
public class CalraRel extends MIDlet implements CommandListener {

	public static PrintStream out = System.out;

	static CalraRel midlet;

	private static final String[] GAMES = { "CysaTec", "FreeFall", "Sushi2go" };
	private static final String[] CLASSES = { "CysaTec.CysaTecMain", "unnamed.FreeFall", "unnamed.Sushi2go" };

	/** Names given to classLoaded, each once, in the order they came. */
	private static final Vector loaded = new Vector();

	final List list;
	private final Command exit;
	FakeMIDlet game;

	public CalraRel() {
		midlet = this;
		list = new List("CalraRel", List.IMPLICIT, GAMES, null);
		exit = new Command("Exit", Command.EXIT, 1);
		list.addCommand(exit);
		list.setCommandListener(this);
	}

	protected void startApp() {
		if (game == null) {
			Display.getDisplay(this).setCurrent(list);
		} else {
			game.startApp();
		}
	}

	protected void pauseApp() {
		if (game != null) {
			game.pauseApp();
		}
	}

	protected void destroyApp(boolean unconditional) {
		if (game != null) {
			game.destroyApp(unconditional);
		}
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == exit) {
			destroyApp(true);
			notifyDestroyed();
		} else if (command == List.SELECT_COMMAND) {
			startGame(list.getSelectedIndex());
		}
	}

	/** Starts the game at this index of the list, after re-running the statics of every class. */
	private void startGame(int index) {
		String[] names = loadedNames();
		for (int i = 0; i < names.length; i++) {
			ClassManager.reinitClass(names[i]);
		}
		try {
			game = (FakeMIDlet) Class.forName(CLASSES[index]).newInstance();
			game.startApp();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void gameEnded() {
		midlet.game = null;
		String[] names = loadedNames();
		for (int i = 0; i < names.length; i++) {
			ClassManager.cleanClass(names[i]);
		}
		getDisplay().setCurrent(midlet.list);
	}

	/** The real Display of the runtime's MIDlet. */
	public static Display getDisplay() {
		return Display.getDisplay(midlet);
	}

	private static String[] loadedNames() {
		synchronized (loaded) {
			String[] names = new String[loaded.size()];
			loaded.copyInto(names);
			return names;
		}
	}

	public static void classLoaded(String name) {
		synchronized (loaded) {
			if (!loaded.contains(name)) {
				loaded.addElement(name);
			}
		}
	}

	public static InputStream getResourceAsStream(Class caller, String path, String className) {
		return CalraRel.class.getResourceAsStream(path);
	}

	public static RecordStore openRecordStore(String name, boolean create, String className) throws RecordStoreException {
		return RecordStore.openRecordStore(name, create);
	}

	public static void deleteRecordStore(String name, String className) throws RecordStoreException {
		RecordStore.deleteRecordStore(name);
	}

	/** True only for a command of the runtime's own; games are given none. */
	public static boolean previewCommandAction(FakeMIDlet game, Command command, Displayable displayable) {
		return command == midlet.exit;
	}

	public static void globalKeyPressed(PublicKeys canvas, int keyCode) {
		canvas.__keyPressed(keyCode);
	}

	public static void globalKeyReleased(PublicKeys canvas, int keyCode) {
		canvas.__keyReleased(keyCode);
	}

	public static void globalKeyRepeated(PublicKeys canvas, int keyCode) {
		canvas.__keyRepeated(keyCode);
	}
}
