/*
 * Base MIDlet that owns one worker thread, a 23-entry table of held keys and a 64-slot ring buffer
 * of key events, all fed by dispatchKey from the canvas. startApp sets the static instance and
 * starts the thread only once; run calls the subclass's tick and ends the app when tick returns.
 * Painting has two phases: requestRepaint sets a flag and forces a repaint, and paintIfDirty calls
 * paintFrame only while that flag is set. setScreen must be called before requestRepaint or
 * isVisible, since both use canvas.
 */
package app.device;

import com.telrivia.fullscreen.b;

import javax.microedition.lcdui.Graphics;

import calrarel.FakeDisplay;
import calrarel.FakeMIDlet;
import calrarel.CalraRel;

public abstract class GameMidlet extends FakeMIDlet implements Runnable {

    private b canvas;
    public int state;
    private static GameMidlet instance;
    /** Ring buffer of key events; bit 7 is set unless the key was released. */
    private short[] keyQueue;
    private boolean queueEnabled;
    /**
     * Next slot to write; events are stored here and then the index advances.
     */
    private int queueTail;
    /**
     * Next slot to read; the buffer is empty when it equals queueTail.
     */
    private int queueHead;
    private boolean queueRepeats;
    private boolean[] keyStates;
    private boolean repaintRequested;
    private Thread thread;

    static {
        CalraRel.classLoaded("I.I");
    }

    public final void paintIfDirty(Graphics graphics) {
        if (this.repaintRequested) {
            paintFrame(graphics);
            this.repaintRequested = false;
        }
    }

    public final void dispatchKey(int keyCode, int type) {
        recordKeyEvent(mapKey(keyCode), type);
    }

    public abstract int mapKey(int keyCode);

    public final void recordKeyEvent(int key, int type) {
        // Keys outside 0 to 22 are ignored. Presses (0) and repeats (2) mark the key as held, and
        // a release (1) clears it. Repeats are queued only when queueRepeats is set. One slot
        // always stays empty, so at most 63 events wait and further events are dropped. For
        // example, pressing key 5 stores (short)(byte)133 = -123, and releasing it stores 5.
        if (key >= 0 && key < 23) {
            this.keyStates[key] = type != 1;
            if (this.queueEnabled && (this.queueRepeats || type != 2)) {
                int next = (this.queueTail + 1) % 64;
                if (next != this.queueHead) {
                    this.keyQueue[this.queueTail] = (short) (byte) (key | (type != 1 ? 128 : 0));
                    this.queueTail = next;
                }
            }
        }
    }

    protected final void startApp() {
        if (this.thread == null) {
            instance = this;
            this.canvas = null;
            this.state = 0;
            this.keyStates = new boolean[23];
            this.keyQueue = new short[64];
            this.queueEnabled = false;
            this.queueRepeats = false;
            this.queueHead = 0;
            this.queueTail = 0;
            this.repaintRequested = false;
            this.thread = new Thread(this);
            // Priority 1 is Thread.MIN_PRIORITY.
            this.thread.setPriority(1);
            this.thread.start();
        }
    }

    public final void run() {
        tick();
        destroyApp(false);
        notifyDestroyed();
    }

    public abstract void tick();

    public abstract void paintFrame(Graphics graphics);

    protected final void pauseApp() {
    }

    public final void destroyApp() {
    }

    protected final void destroyApp(boolean unconditional) {
        this.thread = null;
        // Clearing thread lets a later startApp create a new thread.
        if (unconditional) {
            destroyApp();
        }
    }

    public final void setScreen(b screen) {
        this.canvas = screen;
        FakeDisplay.getDisplay(this).setCurrent(this.canvas);
    }

    /**
     * serviceRepaints blocks until the canvas has painted, so paintFrame has run by the time this
     * returns.
     */
    public final void requestRepaint() {
        this.repaintRequested = true;
        this.canvas.repaint();
        this.canvas.serviceRepaints();
    }

    public final void setQueueEnabled(boolean enabled) {
        // Both indices are reset, so turning the queue on or off drops any pending events.
        this.queueEnabled = enabled;
        this.queueHead = 0;
        this.queueTail = 0;
    }

    public final int pollKeyEvent() {
        if (this.queueHead == this.queueTail) {
            // -1 means no event; stored events are never -1, because press events are -128 to -106
            // and release events are 0 to 22.
            return -1;
        }
        short s = this.keyQueue[this.queueHead];
        this.queueHead = (this.queueHead + 1) % 64;
        return s;
    }

    public final boolean isKeyDown(int key) {
        if (key >= 0 && key < 23) {
            return this.keyStates[key];
        }
        throw new IllegalArgumentException();
    }

    public final boolean isVisible() {
        return this.canvas.isShown();
    }

    public static final GameMidlet getInstance() {
        return instance;
    }


    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("I.I");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
