package calrarel;

/**
 * A game of the bundle. CalraRel creates it and calls its life-cycle methods as the real
 * MIDlet's are called.
 */
public abstract class FakeMIDlet {

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	/** Tells the runtime that this game has ended. */
	public final void notifyDestroyed() {
		CalraRel.gameEnded();
	}
}
