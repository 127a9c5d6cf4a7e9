/*
 * Runs the game as a tick-driven state machine on its own thread. The constructor loads saved
 * settings and scores, enters the title state, starts the loop and shows gameScreen. Every 75 ms,
 * run calls updateState, which reads gameScreen's key flags and acts on the static state field,
 * and then repaints. A level is built in STATE_NEWLEVEL with a board, a player, three bomb slots
 * and four explosion slots, and is played in STATE_PLAY until the exit is reached or the score
 * runs out. Settings and per-level best scores live in static fields and are stored as one record,
 * written and read in the same field order.
 */
package CysaTec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import calrarel.FakeDisplay;
import calrarel.FakeMIDlet;
import calrarel.CalraRel;

import unnamed.Bomb;
import unnamed.Enemy;
import unnamed.GameScreen;
import unnamed.Explosion;
import unnamed.Board;
import unnamed.HelpText;

public class CysaTecMain extends FakeMIDlet implements Runnable, CommandListener {

    /**
     * Created by the constructor before the game thread starts, so every tick can read its key
     * flags and repaint it.
     */
    public static GameScreen     gameScreen;
    public static FakeDisplay    display;

    public Thread                gameThread;

    /** Name of the record store holding settings and scores. */
    public static String         recordName;

    /**
     * Holds one of the STATE_ constants below and is changed through setState, which also resets
     * stateTicks.
     */
    public static int            state;

    /**
     * Incremented at the top of updateState, so the first tick spent in a new state sees 1. The
     * one-shot music calls test for 1, and the timed states compare it with TRANS_TICKS or
     * TITLE_TICKS.
     */
    public static int            stateTicks;

    /** Current level. */
    public static int level;

    /** Player's collected points. */
    public static int score;

    /** Highest level reached by the player. */
    public static int            maxLevel;

    /** Best score of each level. */
    public static int[]          bestScores;

    /**
     * Toggled from the main menu and the pause menu, and stored as the second field of the record.
     */
    public static boolean        vibrationOn;

    /**
     * Toggled from the main menu and the pause menu, and stored as the first field of the record.
     */
    public static boolean        musicOn;

    /**
     * Gates updateState in run: pauseApp clears it and startApp sets it. While it is false the
     * loop keeps repainting and waiting, but the game does not advance.
     */
    public static boolean        running;

    public static Random         random;

    // ================================================================
    // MAIN APPLET
    // ================================================================

    public Board board;

    //The player's character
    public Enemy player;

    //Bombs placed by the player
    public Bomb[] bombs;

    //Explosions of the bombs
    public Explosion[] explosions;

    //The player's facing direction
    public int direction = 30;

    //The player's turning speed
    public int speed = 0;

    /**
     * Selected row, 0 to 5 in the main menu and 0 to 4 in the pause menu. It is wrapped after
     * every menu tick and reset to 0 whenever a menu is entered from another state.
     */
    public int            menuCaret = 0;

    /**
     * Values of state; updateState has one case for each of them.
     */
    public static final int      STATE_MENU                = 0;

    public static final int      STATE_NEWLEVEL            = 1;

    public static final int      STATE_PLAY                = 2;

    public static final int      STATE_LEVELCOMPLETE       = 3;

    public static final int      STATE_GAMEOVER            = 4;

    public static final int      STATE_INTRO               = 5;

    public static final int      STATE_SELECTLEVEL         = 6;

    public static final int      STATE_PAUSED              = 7;

    public static final int      STATE_VIEWHELP            = 8;

    public static final int      STATE_PAUSED_HELP         = 9;

    public static final int      STATE_VIEWHS              = 10;

    public static final int      STATE_SHOWLEVELOBJECTIVES = 11;

    public static final int      STATE_GAMECOMPLETE        = 12;

    public static final int      STATE_TITLE               = 13;

    /** The number of ticks before a new level is built. */
    private static final int     TRANS_TICKS               = 20;

    /** The number of ticks the title is shown. */
    private static final int     TITLE_TICKS               = 40;

    /** The distance the player moves per key press. */
    private static final int     MAX_SPEED                 = 30;

    /**
     * Loaded into speed when a turn starts. A turn spends 2 of it per tick and moves direction by
     * 2 each time, so one key press turns by 4 over two ticks, for example 30 to 26 when turning
     * left.
     */
    private static final int     TURN_SPEED                = 4;

    /**
     * One slot per level index. Only indices 0 to 24 are reached, because completing level 24 ends
     * the game, but all 50 slots are written to and read from the record.
     */
    private static final int     BEST_SCORES_LENGTH        = 50;

    /**
     * Added to the remaining score when a level is completed, before the best-score check.
     */
    private static final int     POINTS_PER_LEVEL          = 585;

    /**
     * Divisor turning a score into the time shown and stored as a best score: 13 ticks of 75 ms
     * make about a second.
     */
    public static final int      POINTS_PER_SECOND         = 13;

    static {
        // Sets the same values as staticClinitSuperClone, including a fresh zeroed bestScores
        // array.
        CalraRel.classLoaded("CysaTec.CysaTecMain");
        recordName = "CysaTecData";
        maxLevel = 0;
        bestScores = new int[BEST_SCORES_LENGTH];
        vibrationOn = false;
        musicOn = true;
        running = true;
    }

    /**
     * The order matters. gameScreen, random and the loaded records must exist before the thread
     * starts, because the first tick reads state and the first repaint uses gameScreen.
     */
    public CysaTecMain() {
        // Instantiate a new game canvas
        gameScreen = new GameScreen(this);

        // Get the display of this MIDlet.
        display = FakeDisplay.getDisplay(this);

        // Instantiate a new random object
        random = new Random();

        // Load settings and scores
        loadRecords();

        // Start with the title.
        setState(STATE_TITLE);

        // Instantiate a new game thread
        gameThread = new Thread(this);

        // Start the game thread.
        gameThread.start();

        // Set the current screen to this game canvas.
        display.setCurrent(gameScreen);

        running = true;

        // Release unused items.
        System.gc();
    }

    // ================================================================
    // COMMAND LISTENER METHODS.
    // ================================================================

    /** Resumes updating the game after pauseApp. */
    public void startApp() {
        // Only sets the flag; the game thread was started by the constructor and is still running.
        running = true;
    }

    /**
     * Passes the command to CalraRel.
     * 
     * @param command:
     *            Assigned command action.
     * @param displayable:
     *            The screen the command came from.
     */
    public void commandAction(Command command, Displayable displayable) {
        // Does not handle the command here; CalraRel.previewCommandAction receives it along with
        // this MIDlet.
        CalraRel.previewCommandAction(this, command, displayable);
    }

    /**
     * Stops updating the game.
     */
    public void pauseApp() {
        running = false;
    }

    /**
     * Saves the records and ends the MIDlet.
     */
    public void destroyApp(boolean unconditional) {
        // Save settings and scores
        saveRecords();

        // Release unused items
        System.gc();

        // Ends the game loop.
        gameThread = null;

        // Clearing gameThread first makes run leave its loop after the current tick, even when
        // destroyApp was called from inside that tick by the menu's Quit entry.
        notifyDestroyed();
    }

    // ================================================================
    // MAJOR ROUTINES
    // ================================================================

    /**
     * Game loop: updates the state, repaints the game canvas and waits for the next tick.
     */
    public void run() {
        // The loop ends only when destroyApp sets gameThread to null.
        while (gameThread != null) {

            // Get the start time of the tick.
            long curMillis = System.currentTimeMillis();

            // An exception thrown inside a tick is printed and the loop carries on, so one failing
            // update does not stop the thread.
            try {
                if (running) {
                    updateState();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A game destroyed in this tick has had its screen cleaned, so nothing is painted.
            if (gameThread == null) {
                break;
            }

            // Redraw the current screen graphics.
            gameScreen.repaint();

            // serviceRepaints blocks until the queued paint has run; when skipServiceRepaints is
            // set, the paint is left to happen asynchronously.
            if (!gameScreen.skipServiceRepaints)
                gameScreen.serviceRepaints();

            // Wait until the 75 ms tick has expired.
            do {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                }
            } while (System.currentTimeMillis() < curMillis + 75);
        }
    }

    /**
     * Sets the game state and resets the state ticks.
     * 
     * @param s:
     *            New state.
     */
    public void setState(int s) {
        // Every state change goes through here, so stateTicks always restarts from 0 and the
        // "first tick" checks fire once per entry.
        state = s;
        stateTicks = 0;
    }

    /**
     * Runs one tick of the current state; input is taken from the key flags of gameScreen.
     */
    private void updateState() {
        // Count the ticks spent in the current state.
        stateTicks++;

        switch (state) {

            // MAIN MENU =======================================================================================================
            case STATE_MENU:
                // clearKeys after each move makes one press move the caret one row. The wrap below
                // turns -1 into 5 and 6 into 0.
                if (gameScreen.downPressed) {
                    gameScreen.clearKeys();
                    menuCaret++;
                }
                if (gameScreen.upPressed) {
                    gameScreen.clearKeys();
                    menuCaret--;
                }

                if (gameScreen.confirmPressed) {
                    gameScreen.clearKeys();
                    switch (menuCaret) {
                        case 0: // Level select
                            // Level selection starts at the highest level reached.
                            level = maxLevel;
                            setState(STATE_SELECTLEVEL);
                            break;
                        case 1: // Music
                            if (musicOn) {
                                GameScreen.playSound(-1);
                                musicOn = false;
                            } else {
                                musicOn = true;
                            }
                            break;
                        case 2: // Vibration
                            if (vibrationOn) {
                                vibrationOn = false;
                            } else {
                                vibrationOn = true;
                            }
                            break;
                        case 3: // How to play
                            setState(STATE_VIEWHELP);
                            break;
                        case 4: // High Score
                            setState(STATE_VIEWHS);
                            break;
                        case 5: // Quit
                            // Runs on the game thread, so run stops right after this tick returns.
                            destroyApp(false);
                            break;
                        default:
                            break;
                    }
                }
                // Wrap the caret around the six entries
                menuCaret = (6 + menuCaret) % 6;
                break;

            // INIT =============================================================================================================
            case STATE_NEWLEVEL:
                // The new level is built on the 21st tick in this state, about 1.5 s at 75 ms a
                // tick.
                if (stateTicks > TRANS_TICKS) {
                    // The references to the old level are dropped and System.gc is called before
                    // anything new is allocated, so the old objects can be reclaimed first.
                    board = null;
                    player = null;
                    bombs = null;
                    explosions = null;
                    // One tileset serves five levels; for example, levels 5 to 9 all use tileset
                    // 1.
                    gameScreen.loadTileset(level / 5);
                    System.gc();
                    board = new Board(level);
                    player = new Enemy(board, board.startX, board.startY, board.startZ);
                    // Fixed pools of 3 bombs and 4 explosions. Slots are reused by spawnBomb and
                    // spawnExplosion through their active flags, so no objects are allocated
                    // during play.
                    bombs = new Bomb[3];
                    for (int i = 0; i < bombs.length; i++) {
                        bombs[i] = new Bomb(board);
                    }
                    explosions = new Explosion[4];
                    for (int i = 0; i < explosions.length; i++) {
                        explosions[i] = new Explosion(board);
                    }
                    // Show the level objectives first if the level has any
                    if (HelpText.helpTexts[level] == null) {
                        setState(STATE_PLAY);
                        break;
                    }
                    setState(STATE_SHOWLEVELOBJECTIVES);
                }
                break;

            // GAME =============================================================================================================
            case STATE_PLAY:
                // The score drops every tick; at zero the game is over.
                if (score > 0) {
                    score--;
                } else {
                    setState(STATE_GAMEOVER);
                }

                // Switching to game over does not end this tick, so the rest of the play update
                // still runs once more.
                board.update();

                // Update the player's character
                player.update();
                // The player is moved first, then hit by the current explosions, and only after
                // that are objects and enemies updated.
                player.applyBlasts(explosions);

                for (int i = 0; i < board.objectCount; i++) {
                    board.objects[i].update();
                }

                // ENEMY UPDATE ================================================================================================
                for (int i = 0; i < board.enemyCount; i++) {
                    board.enemies[i].update();
                    // Each enemy is updated, then tested against the already-updated player, then
                    // hit by the explosions.
                    board.enemies[i].collideWith(player);
                    board.enemies[i].applyBlasts(explosions);
                }

                // Update the active bombs; a finished bomb explodes.
                for (int i = 0; i < bombs.length; i++) {
                    if (bombs[i].active) {
                        bombs[i].update();
                        // A bomb that finishes this tick opens an explosion on its own tile. If
                        // all 4 explosion slots are busy, spawnExplosion starts nothing.
                        if (bombs[i].isFinished()) {
                            spawnExplosion(bombs[i].tileX, bombs[i].tileY, bombs[i].tileZ);
                        }
                    }
                }

                // Update the active explosions.
                for (int i = 0; i < explosions.length; i++) {
                    if (explosions[i].active) {
                        explosions[i].update();
                    }
                }

                // While the player is in mode 1, each piece's offset grows by 40 minus modeTicks
                // per tick; for example, it grows by 30 when modeTicks is 10.
                if (player.mode == 1) {
                    for (int i = 0; i < board.pieces.length; i++) {
                        board.pieces[i].update();
                        board.pieceOffsets[i] += 40 - player.modeTicks;
                    }
                }

                // Start a turn if none is in progress.
                if (gameScreen.turnLeftPressed && speed == 0) {
                    speed = TURN_SPEED;
                }
                if (gameScreen.turnRightPressed && speed == 0) {
                    speed = -TURN_SPEED;
                }

                // Switching to the pause state does not stop the rest of this tick.
                if (gameScreen.pausePressed) {
                    gameScreen.clearKeys();
                    menuCaret = 0;
                    setState(STATE_PAUSED);
                }

                // Check to see if the player can take action.
                if ((player.mode == 0) && (player.stunTimer == 0)) {

                    // Place a bomb if the player has bombs left.
                    if (gameScreen.actionPressed && (board.bombCount < player.boost)) {
                        // The number of bombs is capped by player.boost, and spawnBomb also drops
                        // the bomb when all 3 slots are busy.
                        gameScreen.clearKeys();
                        spawnBomb(player.posX, player.posY, player.posZ);
                    }

                    // Turn by two steps per tick.
                    if (speed < 0) {
                        // clearKeys runs on each turning tick before the movement keys are read,
                        // so movement input is dropped while turning. For example, a right turn
                        // from 30 goes (30+2)%32 = 0 and then 2.
                        gameScreen.clearKeys();
                        direction = (direction + 2) % 32;
                        speed += 2;
                    }
                    if (speed > 0) {
                        gameScreen.clearKeys();
                        // Adding 32 before the modulo keeps the result non-negative; for example,
                        // from 0 this gives (32-2)%32 = 30.
                        direction = (32 + (direction - 2)) % 32;
                        speed -= 2;
                    }

                    // Move according to the facing direction.
                    if ((player.modeTicks >= 15) && !player.airborne) {
                        switch (direction) {
                            case 2:
                            case 6:
                                if (gameScreen.rightPressed) {
                                    player.velZ -= MAX_SPEED;
                                }
                                if (gameScreen.leftPressed) {
                                    player.velZ += MAX_SPEED;
                                }
                                if (gameScreen.downPressed) {
                                    player.velX += MAX_SPEED;
                                }
                                if (gameScreen.upPressed) {
                                    player.velX -= MAX_SPEED;
                                }
                                break;
                            case 10:
                            case 14:
                                if (gameScreen.rightPressed) {
                                    player.velX -= MAX_SPEED;
                                }
                                if (gameScreen.leftPressed) {
                                    player.velX += MAX_SPEED;
                                }
                                if (gameScreen.downPressed) {
                                    player.velZ -= MAX_SPEED;
                                }
                                if (gameScreen.upPressed) {
                                    player.velZ += MAX_SPEED;
                                }
                                break;
                            case 18:
                            case 22:
                                if (gameScreen.rightPressed) {
                                    player.velZ += MAX_SPEED;
                                }
                                if (gameScreen.leftPressed) {
                                    player.velZ -= MAX_SPEED;
                                }
                                if (gameScreen.downPressed) {
                                    player.velX -= MAX_SPEED;
                                }
                                if (gameScreen.upPressed) {
                                    player.velX += MAX_SPEED;
                                }
                                break;
                            case 26:
                            case 30:
                                if (gameScreen.rightPressed) {
                                    player.velX += MAX_SPEED;
                                }
                                if (gameScreen.leftPressed) {
                                    player.velX -= MAX_SPEED;
                                }
                                if (gameScreen.downPressed) {
                                    player.velZ += MAX_SPEED;
                                }
                                if (gameScreen.upPressed) {
                                    player.velZ -= MAX_SPEED;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }

                // Respawn the player at the start position.
                if (player.mode == 2) {
                    // Mode 2 puts the player back at the board's start, returns it to mode 0 and
                    // sets invincibleTimer to 70.
                    player.init(board, board.startX, board.startY, board.startZ);
                    player.setMode(0);
                    player.invincibleTimer = 70;
                }

                //LEVEL UP / NEXT LEVEL
                if ((player.mode == 0) && (player.tileX == board.exitX) && (player.tileY == board.exitY)
                        && (player.tileZ == board.exitZ)) {
                    gameScreen.clearKeys();
                    setState(STATE_LEVELCOMPLETE);
                }
                break;

            // LEVEL COMPLETE ===================================================================================================
            case STATE_LEVELCOMPLETE:
                // stateTicks is 1 only on the first tick after entering this state, so the music
                // starts once.
                if (stateTicks == 1) {
                    GameScreen.playMusic(1, 1);
                }

                if (gameScreen.confirmPressed) {
                    gameScreen.clearKeys();
                    // level is raised before the checks below. The best score is therefore stored
                    // under the level that comes next, which is the slot level select reads when
                    // starting that level.
                    level++;

                    // Check for the last level
                    if (level == 25) {
                        gameScreen.freeLevel();

                        gameScreen.freeGraphics();

                        setState(STATE_GAMECOMPLETE);
                        break;
                    }
                    score += POINTS_PER_LEVEL;

                    if (level > maxLevel) {
                        maxLevel = level;
                    }

                    // Save the best score for each level.
                    if ((score / POINTS_PER_SECOND) > bestScores[level]) {
                        bestScores[level] = (score / POINTS_PER_SECOND);
                    }

                    // Settings and scores are written after every completed level, not only when
                    // the app is destroyed.
                    saveRecords();

                    setState(STATE_NEWLEVEL);
                }
                break;

            // GAME OVER ========================================================================================================
            case STATE_GAMEOVER:
                if (stateTicks == 1) {
                    GameScreen.playMusic(2, 1);
                }

                if (gameScreen.confirmPressed) {
                    gameScreen.clearKeys();
                    menuCaret = 0;
                    setState(STATE_MENU);
                }
                break;

            // INTRO ============================================================================================================
            case STATE_INTRO:
                if (stateTicks == 1) {
                    GameScreen.playMusic(0, 1);
                }

                if (gameScreen.confirmPressed) {
                    gameScreen.clearKeys();
                    gameScreen.finishSplash();
                    menuCaret = 0;
                    setState(STATE_MENU);
                }
                break;

            // LEVEL SELECT =====================================================================================================
            case STATE_SELECTLEVEL:
                // level stays between 0 and maxLevel, one step per press.
                if (gameScreen.rightPressed && (level < maxLevel)) {
                    gameScreen.clearKeys();
                    level++;
                }

                if (gameScreen.leftPressed && (level > 0)) {
                    gameScreen.clearKeys();
                    level--;
                }
                if (gameScreen.actionPressed) {
                    // Start with the best score saved for this level.
                    score = bestScores[level] * POINTS_PER_SECOND;
                    gameScreen.clearKeys();
                    setState(STATE_NEWLEVEL);
                }
                break;

            // PAUSE MENU =======================================================================================================
            case STATE_PAUSED:
                // Same caret handling as the main menu, but over five rows; the wrap turns -1 into
                // 4.
                if (gameScreen.downPressed) {
                    gameScreen.clearKeys();
                    menuCaret++;
                }
                if (gameScreen.upPressed) {
                    gameScreen.clearKeys();
                    menuCaret--;
                }

                if (gameScreen.confirmPressed) {
                    gameScreen.clearKeys();
                    switch (menuCaret) {
                        case 0: // Resume
                            // Returns to the level in progress without rebuilding it.
                            setState(STATE_PLAY);
                            break;
                        case 1: // Music
                            if (musicOn) {
                                musicOn = false;
                            } else {
                                musicOn = true;
                            }
                            break;
                        case 2: // Vibration
                            if (vibrationOn) {
                                vibrationOn = false;
                            } else {
                                vibrationOn = true;
                            }
                            break;
                        case 3:
                            setState(STATE_PAUSED_HELP);
                            break;
                        case 4: // Back to the main menu
                            menuCaret = 0;
                            setState(STATE_MENU);
                            break;
                        default:
                            break;
                    }
                }
                // Wrap the caret around the five entries
                menuCaret = (5 + menuCaret) % 5;
                break;

            // Both screens return to the main menu on confirm and keep menuCaret where it was.
            case STATE_VIEWHELP:
            case STATE_VIEWHS:
                if (gameScreen.confirmPressed) {
                    gameScreen.clearKeys();
                    setState(STATE_MENU);
                }
                break;

            // Help opened from the pause menu returns to the pause menu rather than to the main
            // menu.
            case STATE_PAUSED_HELP:
                if (gameScreen.confirmPressed) {
                    gameScreen.clearKeys();
                    setState(STATE_PAUSED);
                }
                break;

            case STATE_SHOWLEVELOBJECTIVES:
                if (gameScreen.confirmPressed) {
                    gameScreen.clearKeys();
                    setState(STATE_PLAY);
                }
                break;

            // GAME COMPLETE ====================================================================================================
            case STATE_GAMECOMPLETE:
                if (stateTicks == 1) {
                    GameScreen.playMusic(1, 1);
                }

                if (gameScreen.confirmPressed) {
                    gameScreen.clearKeys();
                    // After the last level, the high-score view is shown; confirming there leads
                    // to the main menu.
                    setState(STATE_VIEWHS);
                    gameScreen.finishSplash();
                }
                break;

            // TITLE ============================================================================================================
            case STATE_TITLE:
                // The title stays for 41 ticks, about 3 s, before the intro.
                if (stateTicks > TITLE_TICKS) {
                    gameScreen.finishTitle();
                    setState(STATE_INTRO);
                }
                break;
            default:
                break;
        }
    }

    // =======================================================

    /** Places a bomb if there is a free slot in the bomb array. */
    public void spawnBomb(int x, int y, int z) {
        // Find the first inactive slot.
        int i = 0;
        // Linear search for the first inactive slot. If all three bombs are active, i ends at
        // bombs.length and no bomb is placed.
        while ((i < bombs.length) && bombs[i].active) {
            i++;
        }

        if (i < bombs.length) {
            bombs[i].place(x, y, z);
        }
    }

    /** Starts an explosion if there is a free slot in the explosion array. */
    public void spawnExplosion(int x, int y, int z) {
        // Find the first inactive slot.
        int i = 0;
        // Same first-free-slot search as spawnBomb. With all four slots active, the explosion is
        // dropped along with its vibration and sound.
        while ((i < explosions.length) && explosions[i].active) {
            i++;
        }

        if (i < explosions.length) {
            // The explosion's reach depends on the player's power
            explosions[i].start(x, y, z, player.power);
            GameScreen.vibrate(100, 50L);
            GameScreen.playSound(0);
        }
    }

    // ================================================================
    // RMS
    // ================================================================
    /** Loads settings and scores from the record store. */
    public void loadRecords() {
        // Runs once from the constructor. The record layout is two booleans (music, vibration),
        // then maxLevel, then 50 best-score ints, and saveRecords writes the same layout.
        RecordStore rms = null;

        try {
            rms = CalraRel.openRecordStore(recordName, true, "CysaTec.CysaTecMain");

            if (rms.getNumRecords() == 0) { // Create the defaults. (The order of these is important for writing.)
                // The 45 seeds level 0 with a starting score of 585 when it is chosen in level
                // select.
                bestScores[0] = 45;
                for (int i = 1; i < bestScores.length; i++) {
                    bestScores[i] = 0;
                }
                musicOn = true;
                maxLevel = 0;
                vibrationOn = false;

                // Save value.(ALSO SEE "saveRecords()")
                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                DataOutputStream dout = new DataOutputStream(bout);
                dout.writeBoolean(musicOn);
                dout.writeBoolean(vibrationOn);
                dout.writeInt(maxLevel);
                for (int i = 0; i < bestScores.length; i++) {
                    dout.writeInt(bestScores[i]);
                }
                dout.flush();
                dout.close();
                byte[] data = bout.toByteArray();
                // A new record store gives its first record ID 1, which getRecord(1) here and
                // setRecord(1, ...) in saveRecords rely on.
                rms.addRecord(data, 0, data.length);
            } else {
                // The read order must match the write order; a shorter record throws here and
                // falls through to the defaults below.
                byte[] data = rms.getRecord(1);
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, 0, data.length));
                musicOn = dis.readBoolean();
                vibrationOn = dis.readBoolean();
                maxLevel = dis.readInt();
                for (int i = 0; i < bestScores.length; i++) {
                    bestScores[i] = dis.readInt();
                }
            }

            rms.closeRecordStore();
        }
        catch (Exception e) {
            // On any failure the store is closed if it was opened, and only the in-memory values
            // are reset to the defaults; nothing is written back.
            CalraRel.out.println("EXCP");
            try {
                if (rms != null)
                    rms.closeRecordStore();
            } catch (Exception ignore) {
            }

            // Fall back to the defaults
            bestScores[0] = 45;
            for (int i = 1; i < bestScores.length; i++) {
                bestScores[i] = 0;
            }
            musicOn = true;
            maxLevel = 0;
            vibrationOn = false;
        }
    }

    /** Saves settings and scores to the record store. */
    public void saveRecords() {
        RecordStore rms = null;

        try {
            // Overwrites record 1 as a whole, so the store must already hold that record, as
            // loadRecords creates it on first run.
            rms = CalraRel.openRecordStore(recordName, true, "CysaTec.CysaTecMain");

            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            DataOutputStream dout = new DataOutputStream(bout);
            dout.writeBoolean(musicOn);
            dout.writeBoolean(vibrationOn);
            dout.writeInt(maxLevel);
            for (int i = 0; i < bestScores.length; i++) {
                dout.writeInt(bestScores[i]);
            }
            dout.flush();
            dout.close();
            byte[] data = bout.toByteArray();
            // A failure is only logged, and the finally block still closes the store.
            rms.setRecord(1, data, 0, data.length);
        }
        catch (Exception e) {
            CalraRel.out.println("Exception in saving");
        } finally {
            try {
                if (rms != null)
                    rms.closeRecordStore();

            } catch (Exception ignore) {
            }
        }
    }


    /**
     * Sets the same values as the static initializer, including a newly allocated zeroed
     * bestScores array.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("CysaTec.CysaTecMain");
        recordName = "CysaTecData";
        maxLevel = 0;
        bestScores = new int[BEST_SCORES_LENGTH];
        vibrationOn = false;
        musicOn = true;
        running = true;
    }

 
    /**
     * Resets only the static fields, to null, zero or false; instance fields such as board, player
     * and gameThread are left as they are.
     */
    public static void staticSuperCleaningRoutine() {
        gameScreen = null;
        display = null;
        recordName = null;
        state = 0;
        stateTicks = 0;
        level = 0;
        score = 0;
        maxLevel = 0;
        bestScores = null;
        vibrationOn = false;
        musicOn = false;
        running = false;
        random = null;
    }
}
