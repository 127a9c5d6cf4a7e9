package calrarel;

import I.B;
import I.C;
import I.D;
import I.I;
import I.Z;

import CysaTec.CysaTecMain;

import com.telrivia.fullscreen.FullCn;
import com.telrivia.fullscreen.game.GAMECANVAS;
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.DirectGraphicsImplemented;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import unnamed.FreeFall;
import unnamed.Sushi2go;
import unnamed.a;
import unnamed.b;
import unnamed.c;
import unnamed.d;
import unnamed.e;
import unnamed.f;
import unnamed.g;
import unnamed.h;
import unnamed.i;
import unnamed.j;
import unnamed.k;
import unnamed.l;
import unnamed.m;
import unnamed.n;
import unnamed.o;
import unnamed.p;
import unnamed.q;
import unnamed.r;
import unnamed.s;
import unnamed.t;
import unnamed.u;
import unnamed.v;

/**
 * Dispatches a class name to that class's static hooks. A name is acted on only when it matches
 * one of these strings exactly.
 */
public abstract class ClassManager {
	
	/**
	 * Re-runs a class's static registration. A name with no branch does nothing, and a null name
	 * throws NullPointerException on the first equals.
	 */
	public static void reinitClass(String theClass){
		
		// Bare strings such as "b" select the unnamed.* imports. The com.nokia.mid.ui.b, c, d, f
		// and com.telrivia.fullscreen.b branches need full names because those simple names are
		// already taken by imports. When adding a class, add a branch with the same string to
		// cleanClass as well.
		if(theClass.equals("CysaTec.CysaTecMain")) CysaTecMain.staticClinitSuperClone();
		else if(theClass.equals("a")) a.staticClinitSuperClone();
		else if(theClass.equals("b")) b.staticClinitSuperClone();
		else if(theClass.equals("c")) c.staticClinitSuperClone();
		else if(theClass.equals("com.nokia.mid.sound.Sound")) Sound.staticClinitSuperClone();
		else if(theClass.equals("com.nokia.mid.ui.DeviceControl")) DeviceControl.staticClinitSuperClone();
		else if(theClass.equals("com.nokia.mid.ui.DirectGraphicsImplemented")) DirectGraphicsImplemented.staticClinitSuperClone();
		else if(theClass.equals("com.nokia.mid.ui.DirectUtils")) DirectUtils.staticClinitSuperClone();
		else if(theClass.equals("com.nokia.mid.ui.FullCanvas")) FullCanvas.staticClinitSuperClone();
		else if(theClass.equals("com.telrivia.fullscreen.FullCn")) FullCn.staticClinitSuperClone();
		else if(theClass.equals("d")) d.staticClinitSuperClone();
		else if(theClass.equals("e")) e.staticClinitSuperClone();
		else if(theClass.equals("f")) f.staticClinitSuperClone();
		else if(theClass.equals("g")) g.staticClinitSuperClone();
		else if(theClass.equals("h")) h.staticClinitSuperClone();
		else if(theClass.equals("i")) i.staticClinitSuperClone();
		else if(theClass.equals("j")) j.staticClinitSuperClone();
		else if(theClass.equals("k")) k.staticClinitSuperClone();
		else if(theClass.equals("I.B")) B.staticClinitSuperClone();
		else if(theClass.equals("I.I")) I.staticClinitSuperClone();
		else if(theClass.equals("I.C")) C.staticClinitSuperClone();
		else if(theClass.equals("I.D")) D.staticClinitSuperClone();
		else if(theClass.equals("I.Z")) Z.staticClinitSuperClone();
		else if(theClass.equals("l")) l.staticClinitSuperClone();
		else if(theClass.equals("Sushi2go")) Sushi2go.staticClinitSuperClone();
		else if(theClass.equals("com.nokia.mid.ui.b")) com.nokia.mid.ui.b.staticClinitSuperClone();
		else if(theClass.equals("com.nokia.mid.ui.c")) com.nokia.mid.ui.c.staticClinitSuperClone();
		else if(theClass.equals("com.nokia.mid.ui.d")) com.nokia.mid.ui.d.staticClinitSuperClone();
		else if(theClass.equals("com.nokia.mid.ui.f")) com.nokia.mid.ui.f.staticClinitSuperClone();
		else if(theClass.equals("com.nokia.mid.sound.c")) com.nokia.mid.sound.c.staticClinitSuperClone();
		else if(theClass.equals("com.telrivia.fullscreen.b")) com.telrivia.fullscreen.b.staticClinitSuperClone();
		else if(theClass.equals("m")) m.staticClinitSuperClone();
		else if(theClass.equals("n")) n.staticClinitSuperClone();
		else if(theClass.equals("o")) o.staticClinitSuperClone();
		else if(theClass.equals("p")) p.staticClinitSuperClone();
		else if(theClass.equals("q")) q.staticClinitSuperClone();
		else if(theClass.equals("r")) r.staticClinitSuperClone();
		else if(theClass.equals("FreeFall")) FreeFall.staticClinitSuperClone();
		else if(theClass.equals("s")) s.staticClinitSuperClone();
		else if(theClass.equals("t")) t.staticClinitSuperClone();
		else if(theClass.equals("u")) u.staticClinitSuperClone();
		else if(theClass.equals("v")) v.staticClinitSuperClone();
		else if(theClass.equals("com.telrivia.fullscreen.game.GAMECANVAS")) GAMECANVAS.staticClinitSuperClone();

	}
	
	/**
	 * Runs a class's static cleaning routine. For the classes whose code is shown, that routine is
	 * empty, so the call changes nothing.
	 */
	public static void cleanClass(String theClass){
	
		// Each string appears once, so the order of the branches only changes how many comparisons
		// run. Any name that matches no branch is ignored.
		if(theClass.equals("CysaTec.CysaTecMain")) CysaTecMain.staticSuperCleaningRoutine();
		else if(theClass.equals("a")) a.staticSuperCleaningRoutine();
		else if(theClass.equals("b")) b.staticSuperCleaningRoutine();
		else if(theClass.equals("c")) c.staticSuperCleaningRoutine();
		else if(theClass.equals("com.nokia.mid.sound.Sound")) Sound.staticSuperCleaningRoutine();
		else if(theClass.equals("com.nokia.mid.ui.DeviceControl")) DeviceControl.staticSuperCleaningRoutine();
		else if(theClass.equals("com.nokia.mid.ui.DirectGraphicsImplemented")) DirectGraphicsImplemented.staticSuperCleaningRoutine();
		else if(theClass.equals("com.nokia.mid.ui.DirectUtils")) DirectUtils.staticSuperCleaningRoutine();
		else if(theClass.equals("com.nokia.mid.ui.FullCanvas")) FullCanvas.staticSuperCleaningRoutine();
		else if(theClass.equals("com.telrivia.fullscreen.FullCn")) FullCn.staticSuperCleaningRoutine();
		else if(theClass.equals("d")) d.staticSuperCleaningRoutine();
		else if(theClass.equals("e")) e.staticSuperCleaningRoutine();
		else if(theClass.equals("f")) f.staticSuperCleaningRoutine();
		else if(theClass.equals("g")) g.staticSuperCleaningRoutine();
		else if(theClass.equals("h")) h.staticSuperCleaningRoutine();
		else if(theClass.equals("i")) i.staticSuperCleaningRoutine();
		else if(theClass.equals("j")) j.staticSuperCleaningRoutine();
		else if(theClass.equals("k")) k.staticSuperCleaningRoutine();
		else if(theClass.equals("I.B")) B.staticSuperCleaningRoutine();
		else if(theClass.equals("I.I")) I.staticSuperCleaningRoutine();
		else if(theClass.equals("I.C")) C.staticSuperCleaningRoutine();
		else if(theClass.equals("I.D")) D.staticSuperCleaningRoutine();
		else if(theClass.equals("I.Z")) Z.staticSuperCleaningRoutine();
		else if(theClass.equals("l")) l.staticSuperCleaningRoutine();
		else if(theClass.equals("Sushi2go")) Sushi2go.staticSuperCleaningRoutine();
		else if(theClass.equals("com.nokia.mid.ui.b")) com.nokia.mid.ui.b.staticSuperCleaningRoutine();
		else if(theClass.equals("com.nokia.mid.ui.c")) com.nokia.mid.ui.c.staticSuperCleaningRoutine();
		else if(theClass.equals("com.nokia.mid.ui.d")) com.nokia.mid.ui.d.staticSuperCleaningRoutine();
		else if(theClass.equals("com.nokia.mid.ui.f")) com.nokia.mid.ui.f.staticSuperCleaningRoutine();
		else if(theClass.equals("com.nokia.mid.sound.c")) com.nokia.mid.sound.c.staticSuperCleaningRoutine();
		else if(theClass.equals("com.telrivia.fullscreen.b")) com.telrivia.fullscreen.b.staticSuperCleaningRoutine();
		else if(theClass.equals("m")) m.staticSuperCleaningRoutine();
		else if(theClass.equals("n")) n.staticSuperCleaningRoutine();
		else if(theClass.equals("o")) o.staticSuperCleaningRoutine();
		else if(theClass.equals("p")) p.staticSuperCleaningRoutine();
		else if(theClass.equals("q")) q.staticSuperCleaningRoutine();
		else if(theClass.equals("r")) r.staticSuperCleaningRoutine();
		else if(theClass.equals("FreeFall")) FreeFall.staticSuperCleaningRoutine();
		else if(theClass.equals("s")) s.staticSuperCleaningRoutine();
		else if(theClass.equals("t")) t.staticSuperCleaningRoutine();
		else if(theClass.equals("u")) u.staticSuperCleaningRoutine();
		else if(theClass.equals("v")) v.staticSuperCleaningRoutine();
		else if(theClass.equals("com.telrivia.fullscreen.game.GAMECANVAS")) GAMECANVAS.staticSuperCleaningRoutine();
		
	}
}
