/*
 * Full-screen Canvas that reports a fixed 176 by 205 size and handles keys in two stages.
 * keyPressed, keyReleased and keyRepeated pass the raw code and this canvas to CalraRel. The __key
 * methods translate a code and invoke the upper-case hooks, which do nothing here. Class loading
 * and staticClinitSuperClone both register the class name with CalraRel.
 */
package com.telrivia.fullscreen;

import javax.microedition.lcdui.Canvas;

import calrarel.CalraRel;
import calrarel.misc.PublicKeys;

public abstract class b extends Canvas implements PublicKeys {

    static {
        CalraRel.classLoaded("com.telrivia.fullscreen.b");
    }
    
    /* Maps Motorola key codes (either sign) to Nokia FullCanvas key codes */
    private int translateMotoKeyToNokiaFull(int keycode){
        // Both signs map to the same result; for example, 6 and -6 both become -2.
        switch(keycode){
            case -1:
            case 1:
                return -1; // up
            case -6:
            case 6:
                return -2; // down
            case -2:
            case 2:
                return -3; // left
            case -5:
            case 5:
                return -4; // right
            case -20:
            case 20:
                return -5; // fire
            case -21:
            case 21:
                return -6; // left soft key
            case -22:
            case 22:
                return -7; // right soft key
        }
        // Codes outside the table pass through unchanged, so digit keys such as KEY_NUM5 still
        // reach getGameAction as-is.
        return keycode;
    }    
    
    /**
     * Hands the raw code to CalraRel. Within this class, KEYPRESSED runs only through __keyPressed,
     * after translation.
     */
    public void keyPressed(int keyCode) { 
        CalraRel.globalKeyPressed(this,keyCode);
    }
    
    /**
     * Empty default; an override receives codes already translated by __keyPressed.
     */
    public void KEYPRESSED(int keyCode) { }
     
    
    public void keyReleased(int keyCode) { 
        CalraRel.globalKeyReleased(this,keyCode);        
    }
    
    public void KEYRELEASED(int keyCode) { }    
    public void keyRepeated(int keyCode) { 
        CalraRel.globalKeyRepeated(this,keyCode);          
        
    }
    public void KEYREPEATED(int keyCode) { }
    
    public int getGameAction(int keyCode) {
        // Expects translated codes, where -1 to -4 are arrows and -5 is fire. A raw down key 6
        // yields DOWN only after it becomes -2, while a raw -2 here means DOWN, not left. Anything
        // else, including soft keys -6 and -7, yields 0.
        switch(keyCode){
            
            case -1:
            case KEY_NUM2:
                return UP;
            case -2:
            case KEY_NUM8:
                return DOWN;
            case -3:
            case KEY_NUM4:
                return LEFT;
            case -4:
            case KEY_NUM6:
                return RIGHT;
            case -5:
            case KEY_NUM5:
                return FIRE;
        }
        return 0;
    }

    /**
     * These overrides replace the device values, so code calling getWidth or getHeight always sees
     * 176 by 205.
     */
    public int getWidth() {
        return 176;
    }
    
    public int getHeight() {
        return 205;
    }

    /* All constructors must call setFullScreenMode(true) */
    protected b() {
        setFullScreenMode(true);
    }
	
/* Calrarel static initialization */
	public static void staticClinitSuperClone(){
        CalraRel.classLoaded("com.telrivia.fullscreen.b");
    }

/* Calrarel superclass non-static methods */
	public void __keyPressed(int keyCode){
        // The translation runs before the hook; for example, a raw fire code of 20 reaches
        // KEYPRESSED as -5.
        KEYPRESSED(translateMotoKeyToNokiaFull(keyCode));
    }
	public void __keyRepeated(int keyCode){
        KEYREPEATED(translateMotoKeyToNokiaFull(keyCode));
    }
	public void __keyReleased(int keyCode){
        KEYRELEASED(translateMotoKeyToNokiaFull(keyCode));
    }
    

/* Calrarel static cleaning routines */
	public static void staticSuperCleaningRoutine(){}
}
