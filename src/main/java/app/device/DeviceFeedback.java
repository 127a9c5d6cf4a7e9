/*
 * Static helpers: createCanvas returns a new KeyCanvas, and flashLights and vibrate call
 * f.setLights and f.startVibra inside try blocks that drop any exception, so a failing call simply
 * has no effect.
 */
package app.device;

import com.telrivia.fullscreen.b;
import com.nokia.mid.ui.f;

import calrarel.CalraRel;

public final class DeviceFeedback {

    static {
        CalraRel.classLoaded("I.Z");
    }

    public static final b createCanvas() {
        return new KeyCanvas();
    }

    public static final void flashLights() {
        try {
            f.setLights(0, 100);
        } catch (Exception e) {
        }
    }

    public static final void vibrate(int duration) {
        try {
            f.startVibra(50, duration);
        } catch (Exception e) {
        }
    }


    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("I.Z");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
