/*
 * Maps a class-name string to one of two static hooks on that class. reinitClass calls the class's
 * staticClinitSuperClone; for the classes shown here, that repeats the CalraRel.classLoaded call
 * its static initializer makes. cleanClass calls staticSuperCleaningRoutine. Both methods use the
 * same chain of exact, case-sensitive String.equals tests, so the two lists must keep the same
 * keys. A name that matches nothing falls through and does nothing, and a null name throws
 * NullPointerException at the first equals call.
 */
package calrarel;

import app.device.DeviceFeedback;
import app.device.GameMidlet;
import app.device.KeyCanvas;
import app.device.MidiPlayer;
import app.device.ResourceLoader;

import CysaTec.CysaTecMain;

import com.telrivia.fullscreen.FullCn;

import unnamed.FreeFall;
import unnamed.Sushi2go;
import unnamed.Board;
import unnamed.GameScreen;
import unnamed.Bomb;
import unnamed.Enemy;
import unnamed.MathUtil;
import unnamed.Explosion;
import unnamed.TrigTable;
import unnamed.HelpText;
import unnamed.Ball;
import unnamed.Elevator;
import unnamed.Actor;
import unnamed.HighScores;
import unnamed.PlayerHeader;
import unnamed.LevelHeader;
import unnamed.GameScreen2;
import unnamed.SpriteHeader;

/**
 * Abstract with only static members, so it works as a holder for the two dispatch chains and is
 * called without creating an instance.
 */
public abstract class ClassManager {
	
	/**
	 * For the shown classes (c, d, FullCn and b), the key string equals the name that class passes
	 * to CalraRel.classLoaded, so a class is re-registered under the same name it first loaded
	 * with. Each key occurs once in the chain, so branch order changes only how many comparisons
	 * run, never which class is chosen. Short and full names do not collide: "d" reaches Enemy,
	 * while "com.nokia.mid.ui.d" reaches the d class in com.nokia.mid.ui.
	 */
	public static void reinitClass(String theClass){
		
		// Bare strings such as "b" are the names the unnamed.* classes register under. The
		// com.nokia.mid.ui.d, f, com.nokia.mid.sound.c and com.telrivia.fullscreen.b branches
		// call their classes by full name. When adding a class, add a branch with the same
		// string to cleanClass as well.
		if(theClass.equals("CysaTec.CysaTecMain")) CysaTecMain.staticClinitSuperClone();
		else if(theClass.equals("a")) Board.staticClinitSuperClone();
		else if(theClass.equals("b")) GameScreen.staticClinitSuperClone();
		else if(theClass.equals("c")) Bomb.staticClinitSuperClone();
		else if(theClass.equals("com.telrivia.fullscreen.FullCn")) FullCn.staticClinitSuperClone();
		else if(theClass.equals("d")) Enemy.staticClinitSuperClone();
		else if(theClass.equals("e")) MathUtil.staticClinitSuperClone();
		else if(theClass.equals("f")) Explosion.staticClinitSuperClone();
		else if(theClass.equals("g")) TrigTable.staticClinitSuperClone();
		else if(theClass.equals("h")) HelpText.staticClinitSuperClone();
		else if(theClass.equals("i")) Ball.staticClinitSuperClone();
		else if(theClass.equals("j")) Elevator.staticClinitSuperClone();
		else if(theClass.equals("k")) Actor.staticClinitSuperClone();
		else if(theClass.equals("I.B")) ResourceLoader.staticClinitSuperClone();
		else if(theClass.equals("I.I")) GameMidlet.staticClinitSuperClone();
		else if(theClass.equals("I.C")) KeyCanvas.staticClinitSuperClone();
		else if(theClass.equals("I.D")) MidiPlayer.staticClinitSuperClone();
		else if(theClass.equals("I.Z")) DeviceFeedback.staticClinitSuperClone();
		else if(theClass.equals("l")) HighScores.staticClinitSuperClone();
		else if(theClass.equals("Sushi2go")) Sushi2go.staticClinitSuperClone();
		else if(theClass.equals("com.nokia.mid.ui.d")) com.nokia.mid.ui.d.staticClinitSuperClone();
		else if(theClass.equals("com.nokia.mid.ui.f")) com.nokia.mid.ui.f.staticClinitSuperClone();
		else if(theClass.equals("com.nokia.mid.sound.c")) com.nokia.mid.sound.c.staticClinitSuperClone();
		else if(theClass.equals("com.telrivia.fullscreen.b")) com.telrivia.fullscreen.b.staticClinitSuperClone();
		else if(theClass.equals("m")) PlayerHeader.staticClinitSuperClone();
		else if(theClass.equals("n")) LevelHeader.staticClinitSuperClone();
		else if(theClass.equals("o")) GameScreen2.staticClinitSuperClone();
		else if(theClass.equals("p")) SpriteHeader.staticClinitSuperClone();
		else if(theClass.equals("FreeFall")) FreeFall.staticClinitSuperClone();

	}
	
	/**
	 * Runs a class's static cleaning routine. Most of these routines are empty; CysaTecMain,
	 * Actor, FreeFall and GameMidlet reset their statics.
	 */
	public static void cleanClass(String theClass){
	
		// Keys here must mirror reinitClass one for one, because a name missing from either chain
		// is skipped without any error. For example, a name added only to reinitClass would be
		// re-registered but never cleaned. An unknown name returns quietly, and a null name throws
		// NullPointerException on this first comparison.
		if(theClass.equals("CysaTec.CysaTecMain")) CysaTecMain.staticSuperCleaningRoutine();
		else if(theClass.equals("a")) Board.staticSuperCleaningRoutine();
		else if(theClass.equals("b")) GameScreen.staticSuperCleaningRoutine();
		else if(theClass.equals("c")) Bomb.staticSuperCleaningRoutine();
		else if(theClass.equals("com.telrivia.fullscreen.FullCn")) FullCn.staticSuperCleaningRoutine();
		else if(theClass.equals("d")) Enemy.staticSuperCleaningRoutine();
		else if(theClass.equals("e")) MathUtil.staticSuperCleaningRoutine();
		else if(theClass.equals("f")) Explosion.staticSuperCleaningRoutine();
		else if(theClass.equals("g")) TrigTable.staticSuperCleaningRoutine();
		else if(theClass.equals("h")) HelpText.staticSuperCleaningRoutine();
		else if(theClass.equals("i")) Ball.staticSuperCleaningRoutine();
		else if(theClass.equals("j")) Elevator.staticSuperCleaningRoutine();
		else if(theClass.equals("k")) Actor.staticSuperCleaningRoutine();
		else if(theClass.equals("I.B")) ResourceLoader.staticSuperCleaningRoutine();
		else if(theClass.equals("I.I")) GameMidlet.staticSuperCleaningRoutine();
		else if(theClass.equals("I.C")) KeyCanvas.staticSuperCleaningRoutine();
		else if(theClass.equals("I.D")) MidiPlayer.staticSuperCleaningRoutine();
		else if(theClass.equals("I.Z")) DeviceFeedback.staticSuperCleaningRoutine();
		else if(theClass.equals("l")) HighScores.staticSuperCleaningRoutine();
		else if(theClass.equals("Sushi2go")) Sushi2go.staticSuperCleaningRoutine();
		else if(theClass.equals("com.nokia.mid.ui.d")) com.nokia.mid.ui.d.staticSuperCleaningRoutine();
		else if(theClass.equals("com.nokia.mid.ui.f")) com.nokia.mid.ui.f.staticSuperCleaningRoutine();
		else if(theClass.equals("com.nokia.mid.sound.c")) com.nokia.mid.sound.c.staticSuperCleaningRoutine();
		else if(theClass.equals("com.telrivia.fullscreen.b")) com.telrivia.fullscreen.b.staticSuperCleaningRoutine();
		else if(theClass.equals("m")) PlayerHeader.staticSuperCleaningRoutine();
		else if(theClass.equals("n")) LevelHeader.staticSuperCleaningRoutine();
		else if(theClass.equals("o")) GameScreen2.staticSuperCleaningRoutine();
		else if(theClass.equals("p")) SpriteHeader.staticSuperCleaningRoutine();
		else if(theClass.equals("FreeFall")) FreeFall.staticSuperCleaningRoutine();
		
	}
}
