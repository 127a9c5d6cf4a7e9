package com.telrivia.fullscreen;

import javax.microedition.lcdui.Canvas;

import calrarel.CalraRel;
import calrarel.misc.PublicKeys;

/**
 * Base canvas whose raw key events go to CalraRel first. Subclasses override the upper-case
 * KEYPRESSED, KEYRELEASED and KEYREPEATED hooks, not keyPressed and its siblings.
 */
public abstract class FullCn extends Canvas implements PublicKeys {

    static {
        CalraRel.classLoaded("com.telrivia.fullscreen.FullCn");
    }
    
    /* Maps Motorola key codes (either sign) to Nokia FullCanvas key codes */
    private int translateMotoKeyToNokiaFull(int keycode){
        // Both signs of a code give the same result, so 6 and -6 both become -2. Codes not listed
        // here, such as digit keys, pass through unchanged.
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
        return keycode;
    }    
    
    /**
     * In this class KEYPRESSED is called only from __keyPressed, and always with a translated
     * code.
     */
    public void keyPressed(int keyCode) { 
        CalraRel.globalKeyPressed(this,keyCode);
    }
    
    public void KEYPRESSED(int keyCode) { }
     
    
    public void keyReleased(int keyCode) { 
        CalraRel.globalKeyReleased(this,keyCode);        
    }
    
    public void KEYRELEASED(int keyCode) { }    
    public void keyRepeated(int keyCode) { 
        CalraRel.globalKeyRepeated(this,keyCode);          
        
    }
    public void KEYREPEATED(int keyCode) { }
    
    /**
     * Expects translated codes, so raw 6 becomes -2 and then maps to 6. Any unlisted code gives 0.
     */
    public int getGameAction(int keyCode) {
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
     * Reports a fixed 176x205 size whatever the real display is.
     */
    public int getWidth() {
        return 176;
    }
    
    public int getHeight() {
        return 205;
    }

    /* All constructors must call setFullScreenMode(true) */
    protected FullCn() {
        // Runs before any subclass constructor body, so subclasses always start in full-screen
        // mode.
        setFullScreenMode(true);
    }
	
/* Calrarel static initialization */
	public static void staticClinitSuperClone(){
        // Repeats the static-block registration so ClassManager.reinitClass can redo it without
        // reloading the class.
        CalraRel.classLoaded("com.telrivia.fullscreen.FullCn");
    }

/* Calrarel superclass non-static methods */
	public void __keyPressed(int keyCode){
        // Translation happens before the hook, so subclasses never see the raw codes of the listed
        // keys.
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
