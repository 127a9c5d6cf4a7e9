/*
 * Canvas that forwards key presses, releases and repeats to GameMidlet.getInstance() as event
 * types 0, 1 and 2. It paints only through paintIfDirty, so a system repaint outside
 * requestRepaint draws nothing.
 */
package app.device;

import com.nokia.mid.ui.d;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public final class KeyCanvas extends d {

    static {
        CalraRel.classLoaded("I.C");
    }

    public final void KEYPRESSED(int keyCode) {
        GameMidlet.getInstance().dispatchKey(keyCode, 0);
    }

    public final void KEYRELEASED(int keyCode) {
        GameMidlet.getInstance().dispatchKey(keyCode, 1);
    }

    public final void KEYREPEATED(int keyCode) {
        GameMidlet.getInstance().dispatchKey(keyCode, 2);
    }

    protected final void paint(Graphics graphics) {
        GameMidlet.getInstance().paintIfDirty(graphics);
    }


    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("I.C");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
