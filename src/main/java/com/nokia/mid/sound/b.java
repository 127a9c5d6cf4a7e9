/*
 * Declares a single callback that receives a c player and an int.
 */
package com.nokia.mid.sound;

public interface b {
	public void soundStateChanged(c player,int x);
}
