/*
 * Wraps a media Player for one MIDI resource. The constructor creates, realizes and prefetches it,
 * sets the loop count to -1 so it loops until stopped, and sets the volume level to 100. Each step
 * swallows exceptions, so after a failed load player can be null and start and stop quietly do
 * nothing.
 */
package app.device;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import calrarel.CalraRel;

public class MidiPlayer {

    Player player;

    static {
        CalraRel.classLoaded("I.D");
    }

    public MidiPlayer(String path) {
        try {
            this.player = Manager.createPlayer(CalraRel.getResourceAsStream(path.getClass(), path, "I.D"), "audio/midi");
            this.player.realize();
            this.player.prefetch();
            this.player.setLoopCount(-1);
            ((VolumeControl) this.player.getControl("VolumeControl")).setLevel(100);
        } catch (Exception e) {
        }
    }

    public final void start() {
        try {
            this.player.start();
        } catch (Exception e) {
        }
    }

    public final void stop() {
        try {
            this.player.stop();
        } catch (Exception e) {
        }
    }


    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("I.D");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
