/*
 * Sound player whose methods do nothing and return fixed values: state 0, gain 128, one concurrent
 * sound and a format list holding only 1. Both class loading and staticClinitSuperClone report the
 * same name to CalraRel.classLoaded.
 */
package com.nokia.mid.sound;

import calrarel.CalraRel;

public class c {
	static{
		CalraRel.classLoaded("com.nokia.mid.sound.c");
	}
	
	public c(byte[] sndData,int x) {}
	public c(int sampleRate,long duration) {}
	public void init(int sampleRate,long duration) {}	
	public void init(byte[] sndData,int type){}
	
	public int getState() {return 0;}
	
	public void play(int loopCount) {}
	public void stop() {}
	public void resume() {}
	public void release() {}
	
	public void setGain(int level) {}
	public int getGain() {return 128;}
	
	public static int getConcurrentSoundCount(int type) {return 1;}
	public static int[] getSupportedFormats() {
		
		return new int[] {1};}
	
	/**
	 * The listener is not stored, so nothing in this class ever calls soundStateChanged.
	 */
	public void setSoundListener(b listener){}
	
    public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.nokia.mid.sound.c");
	}
	public static void staticSuperCleaningRoutine(){}
}
