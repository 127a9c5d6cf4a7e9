package com.nokia.mid.ui;

import calrarel.CalraRel;

import com.telrivia.fullscreen.b;

/**
 * Adds nothing to com.telrivia.fullscreen.b except its own static registration.
 */
public abstract class d extends b {	
	static{
		CalraRel.classLoaded("com.nokia.mid.ui.d");
	}

	protected d(){}
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.nokia.mid.ui.d");
	}
	public static void staticSuperCleaningRoutine(){}    
}
