/*
 * Runs one level screen of a grid game and its end-of-level menu. reset() takes the layout string
 * for levelIndex + 1 and turns it into CandyBlock cells on a 6x6 grid. It also places a cursor
 * block, loads a banner image and then moves gameState from 15 to 5. Every key passes through
 * mapKeyCode() first, so keypad digits and negative device codes share one set of cases. In state
 * 5 direction keys update heldTicks and pendingKey, select toggles the cursor, -6 restarts and -7
 * leaves to game state 11. fillLevelCell() moves to state 14, marks the level in
 * splashScreen.levelStates and may advance levelSelectScreen.savedSelection, which decides whether
 * the menu offers the next level.
 */
package AltaLin;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

/**
 * Almost every field has package access and is written directly by reset(), the key handlers and
 * fillLevelCell(). The three public fields (heldTicks, pendingKey, ticksPerMove) are only assigned
 * in this class, never read, so their values matter to whatever code holds a reference to this
 * screen. The per-level fields are rebuilt by reset() on each start. The images are released only
 * by unloadBitmaps() when the screen is left for game state 11.
 */
public final class LevelScreen {
    /**
     * Screen phase that both key handlers switch on. It is 15 after construction and while reset()
     * rebuilds the board. reset() sets 5 as its last step, and in state 5 direction and select
     * keys act on the board. fillLevelCell() sets 14, and in state 14 left, right and select drive
     * the end menu. For any other value the handlers change nothing except lastState.
     */
    int gameState;
    /**
     * Owning canvas. reset() reads the screen size through game.midlet, the handlers write
     * game.state to leave the screen, and fillLevelCell() records progress through
     * game.splashScreen and game.levelSelectScreen.
     */
    GameCanvas game;
    private Board board;
    /**
     * Of these image references only bannerImage is loaded in this class, by reset().
     * unloadBitmaps() sets the twelve from backgroundImage through bannerImage to null.
     */
    Image backgroundImage;
    Image tileImage;
    Image selectTileImage;
    Image unselectTileImage;
    Image panelImage;
    Image leftIcon;
    Image rightIcon;
    Image middleIcon;
    Image buttonBackImage;
    Image buttonSelectImage;
    Image shadeImage;
    Image bannerImage;
    /**
     * Side length of one cell. reset() sets it to 70 and passes it to every CandyBlock it creates,
     * the cursor included. Six cells of 70 give 420 pixels along each side of the board.
     */
    int cellSize;
    /**
     * Separate block of kind 6 that reset() creates at grid column 0, row 0. It is never added to
     * cells, so scans of the board do not include it. In state 5 the select key switches its draw
     * code between 7 and 8, and moveCursorTo() moves it.
     */
    CandyBlock cursor;
    /**
     * reset() points this at cells.elementAt(0), the first block created while scanning the
     * layout. The select key moves the cursor onto this block's grid position, so a change to this
     * field changes where select sends the cursor.
     */
    CandyBlock selectedCell;
    /**
     * Holds the CandyBlock objects of the current level in scan order, row 0 left to right, then
     * row 1, and so on. Only layout characters that create a block add an entry, so an entry's
     * index is not its grid position.
     */
    Vector cells;
    int selectedIndex;
    /**
     * Move count for the current level. reset() sets it to 0, countMove() adds one per call and
     * fillLevelCell() adds one more when the level ends.
     */
    int moves;
    /**
     * Read and written only outside this class. reset() zeroes it, as it does playSeconds.
     */
    int playTicks;
    int playSeconds;
    /**
     * Zero-based level index. reset() builds layout levelIndex + 1, so the valid range is 0..499.
     * levelIndex % 50 gives the slot inside a block of 50 levels.
     */
    int levelIndex;
    /**
     * reset() sets the board origin to boardX 30 and boardY 119. With six rows of cellSize 70 the
     * board covers 420 pixels, so its lower edge is at 119 + 420 = 539, which is above fillerY
     * 580.
     */
    int boardY;
    int boardX;
    int levelY;
    int levelX;
    int timeY;
    int timeX;
    /**
     * Set to -1 for no held direction. onKeyPressed() sets 0 in state 5, and every direction
     * release in state 5 sets -1 again. reset() also puts -1 back, so a key still held while a
     * level is rebuilt no longer counts as down.
     */
    public int heldTicks;
    int movesY;
    int movesX;
    int boundsTop;
    int boundsRight;
    /**
     * Holds the last direction code, -1 to -4, pressed or released in state 5. Press and release
     * both overwrite it. reset() does not touch it, so it keeps its value from the previous level.
     */
    public int pendingKey;
    /**
     * reset() sets dragging and blocked to false. touching is set to false only in the
     * constructor, so it keeps its value across levels.
     */
    boolean dragging;
    int centerY;
    int startX;
    Image fillerImage;
    /**
     * gameState at the last key press, whatever the key. onKeyReleased() drops a release when
     * gameState has changed since then. With no press at all it is the int default 0, and no
     * handled state is 0.
     */
    private int lastState;
    int otherRight;
    int otherLeft;
    int otherTop;
    int boundsLeft;
    /**
     * Layout values for the end-menu dialog. reset() gives them fixed values: dialogOffset 35,
     * buttonWidth 120, buttonOffsetY 50 and iconOffset 1. They do not depend on the screen size
     * the way centerX and centerY do.
     */
    int dialogOffset;
    int buttonWidth;
    int buttonOffsetY;
    int iconOffset;
    /**
     * Highlighted end-of-level menu entry. Options 0 to 2 are normally reachable, but only 0 to 1
     * once levelSelectScreen.savedSelection is 10, because option 2 (next level) is hidden then.
     */
    int menuChoice;
    int dragY;
    int otherBottom;
    int pressX;
    int pressY;
    int dragX;
    int boundsBottom;
    int centerX;
    /**
     * Set to 3 by the constructor and again by reset(). Because this field is public, any change
     * to it lasts only until the next level is built.
     */
    public int ticksPerMove;
    boolean touching;
    /**
     * 0 after construction and 580 after each reset(). 580 lies below the board's lower edge at
     * 539.
     */
    int fillerY;
    boolean blocked;

    /**
     * Sets the fields that must hold before the first reset(): gameState 15, so keys are ignored,
     * heldTicks -1 and an empty cells Vector. cursor and selectedCell stay null until reset()
     * runs. Neither handler reaches them outside state 5, which only reset() sets. levelIndex
     * starts at the int default 0, so the first reset() builds layout 1 unless another value is
     * set first.
     */
    public LevelScreen(GameCanvas game) {
        this.gameState = 15;
        this.heldTicks = -1;
        this.touching = false;
        this.fillerY = 0;
        this.ticksPerMove = 3;
        this.dragging = false;
        this.blocked = false;
        this.game = game;
        this.cells = new Vector();
        // The Board gets the same game reference as this screen. It is created once here, not in
        // reset(), so it lasts across levels.
        this.board = new Board(this.game);
    }

    // Maps numeric keypad keys to the direction and fire key codes.
    private static int mapKeyCode(final int n) {
        // Any code other than the five keypad digits comes back unchanged. Negative device codes
        // therefore reach the handlers as they are, and a digit and its negative code take the
        // same case. For example, KEY_NUM4 and a raw -3 both become -3, and KEY_NUM5 and a raw -5
        // both become -5.
        int keyCode = n;
        switch (n) {
            // The keypad keys 2, 4, 5, 6 and 8 are folded into the same negative codes
            // the handlers use for direction and select.
            case Canvas.KEY_NUM2: {
                keyCode = -1;
                break;
            }
            case Canvas.KEY_NUM4: {
                keyCode = -3;
                break;
            }
            case Canvas.KEY_NUM5: {
                keyCode = -5;
                break;
            }
            case Canvas.KEY_NUM8: {
                keyCode = -2;
                break;
            }
            case Canvas.KEY_NUM6: {
                keyCode = -4;
                break;
            }
        }
        return keyCode;
    }

    /**
     * Only a direction press does anything here, and only in state 5. Select, soft keys and menu
     * moves all act on release in onKeyReleased(). lastState is written after the switch on every
     * press, whatever the key or state, so the next release is checked against the state in force
     * when this key went down.
     */
    public final void onKeyPressed(final int n) {
        final int keyCode = mapKeyCode(n);
        switch (keyCode) {
            case -1:
            case -2:
            case -3:
            case -4: {
                // Only the board state reacts to a held direction. heldTicks 0 marks the key as
                // down, and the release handler puts it back to -1.
                switch (this.gameState) {
                    case 5: {
                        this.heldTicks = 0;
                        this.pendingKey = keyCode;
                        break;
                    }
                }
                break;
            }
        }
        this.lastState = this.gameState;
    }

    /**
     * Performs every action of this screen on key release, after mapKeyCode(). Each case first
     * switches on gameState, so the same code can mean restart on the board and a menu pick in
     * state 14. Codes with no case, and cases whose state has no branch, return without changing
     * anything.
     */
    public final void onKeyReleased(final int n) {
        // A key pressed in one state and released in another does nothing. For example, if the
        // press came in state 5 and fillLevelCell() switched to 14 before the release, the release
        // is dropped and does not also pick a menu entry.
        if (this.lastState != this.gameState) {
            return;
        }
        final int keyCode = mapKeyCode(n);
        switch (keyCode) {
            // In state 5 this rebuilds the current level through reset() with levelIndex
            // unchanged, so the same layout starts again with moves and timers at 0.
            case -6: {
                switch (this.gameState) {
                    case 5: {
                        this.reset();
                        return;
                    }
                    case 14: {
                        // With pointer input enabled this key does nothing on the end menu. The
                        // select key (-5) can still pick an entry, because its menu branch has no
                        // such check.
                        if (this.game.pointerEnabled) {
                            return;
                        }
                        // Three entries: 0 leaves to game state 11, 1 replays the level and 2
                        // moves to the next one. The select key below repeats the same three
                        // outcomes.
                        switch (this.menuChoice) {
                            case 0: {
                                // savedSelection can reach 10 after the last block of 50 levels. It is
                                // pulled back to 9 on the way out, presumably so later code
                                // indexing by it stays in range.
                                if (this.game.levelSelectScreen.savedSelection >= 10) {
                                    this.game.levelSelectScreen.savedSelection = 9;
                                }
                                this.game.state = 11;
                                // Images are dropped only when leaving for state 11. Restart and
                                // next-level keep this screen and reload only bannerImage.
                                this.unloadBitmaps();
                                return;
                            }
                            case 1: {
                                // Replay keeps levelIndex. reset() therefore builds the same
                                // layout, sets moves and timers to 0, reloads the banner and
                                // returns gameState to 5.
                                this.reset();
                                return;
                            }
                            case 2: {
                                // After levelIndex 499 is finished, fillLevelCell() sets
                                // savedSelection to 10 if it was below 10. This return then stops
                                // ++levelIndex from reaching 500, for which reset() has no layout.
                                // For levels below 499 in the same state it also means no next
                                // level is offered.
                                if (this.game.levelSelectScreen.savedSelection == 10) {
                                    return;
                                }
                                // levelIndex is advanced before reset(), because reset() reads it to
                                // choose the layout and the level-complete image.
                                ++this.levelIndex;
                                this.reset();
                                return;
                            }
                            default: {
                                return;
                            }
                        }
                    }
                    default: {
                        return;
                    }
                }
            }
            // Leaves the board before the level is finished. Unlike fillLevelCell(), nothing is
            // written to splashScreen.levelStates and savedSelection is only clamped.
            case -7: {
                switch (this.gameState) {
                    case 5: {
                        if (this.game.levelSelectScreen.savedSelection >= 10) {
                            this.game.levelSelectScreen.savedSelection = 9;
                        }
                        // game.state is set before grid.selected and before unloadBitmaps(). So
                        // when the images are dropped the outer game has already left this screen.
                        this.game.state = 11;
                        // Stores the position of the following level within its block of 50. For
                        // example, levelIndex 12 gives 13 % 50 = 13, minus 1 = 12. levelIndex 49 gives
                        // 50 % 50 = 0, which maps to 50, minus 1 = 49. levelIndex 50 gives 51 % 50 =
                        // 1, minus 1 = 0. For non-negative levelIndex this equals levelIndex % 50.
                        this.game.levelSelectScreen.grid.selected = (((this.levelIndex + 1) % 50 == 0) ? 50 : ((this.levelIndex + 1) % 50)) - 1;
                        this.unloadBitmaps();
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
            case -3: {
                switch (this.gameState) {
                    case 5: {
                        // A direction release clears the held mark but still stores its code in
                        // pendingKey. A quick press and release of the same key therefore leaves
                        // pendingKey as it was after the press, with heldTicks back at -1.
                        this.heldTicks = -1;
                        this.pendingKey = keyCode;
                        return;
                    }
                    case 14: {
                        // Steps down and wraps to the last visible entry. For example, menuChoice
                        // 0 becomes -1 and is then set to 2, or to 1 when savedSelection is 10
                        // because entry 2 is hidden then. From 2 it goes to 1, and from 1 to 0,
                        // without wrapping.
                        --this.menuChoice;
                        if (this.menuChoice >= 0) {
                            return;
                        }
                        if (this.game.levelSelectScreen.savedSelection == 10) {
                            this.menuChoice = 1;
                            return;
                        }
                        this.menuChoice = 2;
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
            case -4: {
                switch (this.gameState) {
                    case 5: {
                        this.heldTicks = -1;
                        this.pendingKey = keyCode;
                        return;
                    }
                    case 14: {
                        // Steps right and wraps to 0 past the last visible option: 1 when
                        // savedSelection is 10, otherwise 2.
                        ++this.menuChoice;
                        // The limit depends on savedSelection. From 1 the next step wraps to 0
                        // when savedSelection is 10, so the hidden entry 2 is never highlighted.
                        // Otherwise 2 is allowed and 3 wraps to 0.
                        if (this.game.levelSelectScreen.savedSelection == 10) {
                            if (this.menuChoice <= 1) {
                                return;
                            }
                            this.menuChoice = 0;
                            return;
                        }
                        else {
                            if (this.menuChoice <= 2) {
                                return;
                            }
                            this.menuChoice = 0;
                            return;
                        }
                    }
                    default: {
                        return;
                    }
                }
            }
            case -5:
            case Canvas.KEY_NUM5: {
                switch (this.gameState) {
                    case 5: {
                        // Select flips the cursor between draw codes 8 and 7. From 8 it only
                        // changes the code to 7. From any other code it first moves the cursor to
                        // selectedCell's grid column and row and then sets 8. The cursor is
                        // therefore already on that cell when code 8 is set.
                        if (this.cursor.getDrawCode() == 8) {
                            this.cursor.setDrawCode(7);
                            return;
                        }
                        this.moveCursorTo(this.selectedCell.getGridX(), this.selectedCell.getGridY());
                        this.cursor.setDrawCode(8);
                        return;
                    }
                    case 14: {
                        // Same three outcomes as the -6 menu branch, with no pointerEnabled check,
                        // so this key picks an entry whether or not pointer input is on.
                        switch (this.menuChoice) {
                            case 0: {
                                if (this.game.levelSelectScreen.savedSelection >= 10) {
                                    this.game.levelSelectScreen.savedSelection = 9;
                                }
                                this.game.state = 11;
                                this.unloadBitmaps();
                                return;
                            }
                            case 1: {
                                this.reset();
                                return;
                            }
                            case 2: {
                                // As on the -6 path, next level is ignored while savedSelection is
                                // 10, which keeps levelIndex from moving past 499.
                                if (this.game.levelSelectScreen.savedSelection == 10) {
                                    return;
                                }
                                ++this.levelIndex;
                                this.reset();
                                return;
                            }
                            default: {}
                        }
                        // Only menuChoice values outside 0 to 2 get here. The break leaves the
                        // state switch and reaches the final return with nothing changed.
                        break;
                    }
                    default: {}
                }
                return;
            }
            // Codes -1 and -2 have no menu role. On the board they only clear heldTicks and store
            // pendingKey, as -3 and -4 do, and in any other state they do nothing.
            case -2:
            case -1: {
                switch (this.gameState) {
                    case 5: {
                        this.heldTicks = -1;
                        this.pendingKey = keyCode;
                        return;
                    }
                    default: {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Sets the cursor's grid column and row and then calls resetPosition() on it, in that order.
     * No range check is made here, so callers pass coordinates inside the 6x6 grid. The select key
     * passes selectedCell's own coordinates.
     */
    public final void moveCursorTo(final int x, final int y) {
        this.cursor.setGridPosition(x, y);
        this.cursor.resetPosition();
    }

    /**
     * Sets twelve image references to null and then calls System.gc(). It is called only on the
     * paths that set game.state to 11. Restart, replay and next level keep the images and let
     * reset() replace only bannerImage. fillerImage is not among the twelve, so it keeps its
     * reference.
     */
    private void unloadBitmaps() {
        this.backgroundImage = null;
        this.tileImage = null;
        this.selectTileImage = null;
        this.unselectTileImage = null;
        this.panelImage = null;
        this.leftIcon = null;
        this.rightIcon = null;
        this.middleIcon = null;
        this.buttonBackImage = null;
        this.buttonSelectImage = null;
        this.shadeImage = null;
        this.bannerImage = null;
        // System.gc() is only a request. The VM may collect now or later, and images still
        // referenced from elsewhere are not freed either way.
        System.gc();
    }

    /**
     * Builds the level for levelIndex from scratch. It holds state 15, sets fixed layout values
     * and values based on screen size, clears counters and cells, and creates one CandyBlock per
     * block character of layout levelIndex + 1. It then sets selectedCell and the cursor, reloads
     * the banner and ends in state 5. levelIndex must be 0 to 499 and must be set before the call,
     * as next level does.
     */
    public final void reset() {
        String p = null;
        // Holding state 15 while fields and cells are rebuilt makes both key handlers ignore
        // input, since they only act in 5 and 14. State 5 is set only after the banner has been
        // loaded.
        this.gameState = 15;
        // The board position and cell size are fixed pixel values and do not depend on the screen
        // size, unlike centerX and centerY. The board runs from x 30 to 30 + 420 = 450 and from y
        // 119 to 539.
        this.boardX = 30;
        this.boardY = 119;
        this.cellSize = 70;
        // levelY and timeY are both 37, and movesY copies timeY below, so the three heads-up
        // labels share that y position, one row above the board.
        this.levelY = (this.timeY = 37);
        this.timeX = 87;
        this.levelX = 238;
        this.movesX = 395;
        this.movesY = this.timeY;
        // Centre-based positions depend on the screen size. For a 240x320 screen, centerY = 160 +
        // 20 = 180 and startX = centerX = 120.
        this.centerY = this.game.midlet.getScreenHeight() / 2 + 20;
        this.dialogOffset = 35;
        this.buttonWidth = 120;
        this.buttonOffsetY = 50;
        this.iconOffset = 1;
        // fillerY 580 is set here with the other fixed positions, 41 pixels below the board's
        // lower edge at 539.
        this.fillerY = 580;
        this.startX = this.game.midlet.getScreenWidth() / 2;
        this.centerX = this.startX;
        // Each new build starts the menu on entry 0. fillLevelCell() does not touch menuChoice, so
        // the end menu opens on whatever value reset() left here.
        this.menuChoice = 0;
        this.heldTicks = -1;
        this.ticksPerMove = 3;
        this.blocked = false;
        this.dragging = false;
        // moves and both timers start at 0 for every build, including replay and restart, so
        // nothing carries over from an earlier attempt.
        this.moves = 0;
        this.playSeconds = 0;
        this.playTicks = 0;
        // The Vector must be emptied before new blocks are appended. Otherwise the new blocks
        // would follow the old ones and elementAt(0) would still return a block from the previous
        // level.
        if (this.cells.size() > 0) {
            this.cells.removeAllElements();
        }
        // n is the 1-based layout number, so levelIndex 0 picks case 1 and levelIndex 499 picks
        // case 500. Any other n leaves p null. Then no cells are added, and elementAt(0) below
        // throws ArrayIndexOutOfBoundsException.
        final int n = this.levelIndex + 1;
        switch (n) {
            // Each case holds one layout string. The loop below reads indices 0 to 35, so each
            // string must have exactly 36 characters. A shorter one would make charAt throw
            // StringIndexOutOfBoundsException.
            case 1: {
                p = "0000000000j00ab0k00000l0000000000000";
                break;
            }
            // Some layout strings appear under more than one case. Case 2 and case 142 hold the
            // same string, and so do case 48 and case 51, so those levels start on the same board.
            case 2: {
                p = "00hcd000ihcdabhi0jj0i0hkkefgill00000";
                break;
            }
            case 3: {
                p = "h0cdj0iefgk0ab00l0h00jcdi00kcdefgl00";
                break;
            }
            case 4: {
                p = "efgh0j000ihkab00iljefg00k00h00l00icd";
                break;
            }
            case 5: {
                p = "hhcdcdiicdhhabhjiih0ik00icdl00000000";
                break;
            }
            case 6: {
                p = "cdcdhjcdcdikhhab0liiefg0h00hcdi00icd";
                break;
            }
            case 7: {
                p = "h00000i0efg0ab0hhjefgiik0hcdhl0icdi0";
                break;
            }
            case 8: {
                p = "efgj00h00k0hiabl0i00hefg00i0hhcdcdii";
                break;
            }
            case 9: {
                p = "cd00hjhefgiki0hablcdi000hhcd00iicdcd";
                break;
            }
            case 10: {
                p = "efgj00h00kcdiablhh0hcdii0ih00hcdi00i";
                break;
            }
            case 11: {
                p = "cdcd0j0000hkabh0iljhicd0ki0hcdlcdicd";
                break;
            }
            case 12: {
                p = "cdcd00hefg0ji0habkcdicdl000hcdefgi00";
                break;
            }
            case 13: {
                p = "000000cd00jhab00kicdcdl0hhcdcdiicdcd";
                break;
            }
            case 14: {
                p = "00jefg00kh00ablihjjjcdikkkefglllefg0";
                break;
            }
            case 15: {
                p = "cdhcd000ihcdabhi0jh0i00kiefg0l000000";
                break;
            }
            case 16: {
                p = "hcdhcdij0ih0hkabi0ilh0cd00icdhefg00i";
                break;
            }
            case 17: {
                p = "00hcdj00icdkabhh0lh0ii00icdh00efgi00";
                break;
            }
            case 18: {
                p = "0hefgh0ij00iabk00hcdlcdi0cd0h0efg0i0";
                break;
            }
            case 19: {
                p = "h0j0cdi0k00jabl00k00efgl0000h00efgi0";
                break;
            }
            case 20: {
                p = "00jh00h0kicdi0labhhcd00ii00hhh0cdiii";
                break;
            }
            case 21: {
                p = "hcdcd0i0cdh0abjhi00hkicdhilcdhicdcdi";
                break;
            }
            case 22: {
                p = "00efg0cd00jjhab0kkiefgll00hcd000icd0";
                break;
            }
            case 23: {
                p = "0hj0cd0ik00jabl0hkjefgilkhcd00liefg0";
                break;
            }
            case 24: {
                p = "hhh0cdiii00jabh00k00icdlefgh00cd0icd";
                break;
            }
            case 25: {
                p = "cdhcdjh0i0hkiab0ilhhcdcdii0hcdcd0i00";
                break;
            }
            case 26: {
                p = "hcd0hji0h0ikabi0hlcdcdi0efg000000000";
                break;
            }
            case 27: {
                p = "0cdcd00000jj0ab0kkefg0ll00hefg00iefg";
                break;
            }
            case 28: {
                p = "hefg00i0jcd0abkh00h0licdiefg0h0cd00i";
                break;
            }
            case 29: {
                p = "hefg0jicdcdkhabh0li00icdcdcd00cdcd00";
                break;
            }
            case 30: {
                p = "cdh000j0iefgkab0jjlcdjkk00hkll00ilcd";
                break;
            }
            case 31: {
                p = "0hefgh0ih00iabi00h00hh0i00iicdcd0000";
                break;
            }
            case 32: {
                p = "j00h00k00ihhlabhiiefgi0h0hcd0i0icd00";
                break;
            }
            case 33: {
                p = "cd0hhj0h0iik0iab0lefgh00000icd0efg00";
                break;
            }
            case 34: {
                p = "0hefg00ijefgabk00jj0lhhkkcdiill00000";
                break;
            }
            case 35: {
                p = "j00h00k00i0jlabh0kefgi0l00hcd000icd0";
                break;
            }
            case 36: {
                p = "00hhcd0hiij00iabkhcdcdliefgh00000icd";
                break;
            }
            case 37: {
                p = "efg0j0j000kjk0ablkl0hcdl00ih00efgi00";
                break;
            }
            case 38: {
                p = "0hefgh0ih0hiabi0ihh0hh0ii0iicd000000";
                break;
            }
            case 39: {
                p = "efg0hh00h0iiabi0000hcdcd0i0cdhcdcd0i";
                break;
            }
            case 40: {
                p = "hcd00ji0j00kabk00lhhlefgiicdh0cd00i0";
                break;
            }
            case 41: {
                p = "j0hh00k0iih0labhi0000icd00hcdhcdi00i";
                break;
            }
            case 42: {
                p = "0efg00cd0hj0ab0ik0cdcdl0h0efg0icdcd0";
                break;
            }
            case 43: {
                p = "efg00j00hcdkabi0hl00hji000ikcdefgl00";
                break;
            }
            case 44: {
                p = "efgh0hcdji0iabk000cdl0cd0hcdh00icdi0";
                break;
            }
            case 45: {
                p = "0hjefg0ik0cdabl00h000hhihcdiihicdcdi";
                break;
            }
            case 46: {
                p = "000cd0cd00jhhab0kiiefgl0hh0cd0iicdcd";
                break;
            }
            case 47: {
                p = "0hcdh00ijhi0abki0000lefgefg00h0cd00i";
                break;
            }
            case 48: {
                p = "cd00hhhh00iiiiab0hefgj0ih0hkcdi0il00";
                break;
            }
            case 49: {
                p = "cdcdjjhh00kkiiabllcdh00000i0cd0cdcd0";
                break;
            }
            case 50: {
                p = "0hcd0j0ij00kabk00lj0lefgkcd0h0l000i0";
                break;
            }
            case 51: {
                p = "cd00hhhh00iiiiab0hefgj0ih0hkcdi0il00";
                break;
            }
            case 52: {
                p = "00hh0000ii0habhhjicdiik0hhcdl0ii0000";
                break;
            }
            case 53: {
                p = "hefg00i0jhcdabki00h0lcdji00hhkefgiil";
                break;
            }
            case 54: {
                p = "0h0000hi0hjjiabikkefghll00hi0000icd0";
                break;
            }
            case 55: {
                p = "cdhcdjh0icdkiabh0l0jhicd0kiefg0lcd00";
                break;
            }
            case 56: {
                p = "hhcdh0iihhi0abiih0efghi000hi00cdi000";
                break;
            }
            case 57: {
                p = "hefg00i00hjjab0ikkcdcdll0hefg00iefg0";
                break;
            }
            case 58: {
                p = "jcdcd0k00jcdlabk000h0lcd0icdhh0000ii";
                break;
            }
            case 59: {
                p = "0hefgh0ihh0iabiih0cd00i0hcdcd0icd000";
                break;
            }
            case 60: {
                p = "hcdcd0iefgj0ab00k0cdcdl00h0hcd0i0i00";
                break;
            }
            case 61: {
                p = "jhcdcdkicdcdlabh00cd0ih0cdcdi00efg00";
                break;
            }
            case 62: {
                p = "0cd000efg0j0hab0k0ihcdl00ihcd0cdi000";
                break;
            }
            case 63: {
                p = "cdhcdjh0icdkiabh0l0jhicd0kiefg0lcd00";
                break;
            }
            case 64: {
                p = "hhj00hiikcdiablh0hhcdi0ii00h00000i00";
                break;
            }
            case 65: {
                p = "0hcdcd0ijh00abkih0j0l0ijk000hklefgil";
                break;
            }
            case 66: {
                p = "efghjjefgikkabh0llj0icd0k00000lcdcd0";
                break;
            }
            case 67: {
                p = "000h00efgijjhjabkkikcdllhlh000i0icd0";
                break;
            }
            case 68: {
                p = "cdcdhhh00jiiiabk00hcdlcdi0efghcd000i";
                break;
            }
            case 69: {
                p = "00hefgcdi0hjjab0ikkefghll000i0cd0000";
                break;
            }
            case 70: {
                p = "00j0cdcdk00jabl0hkefg0il0cd0cd0cd0cd";
                break;
            }
            case 71: {
                p = "jcd00hkh00jiliabkhcdh0li00iefgcd0000";
                break;
            }
            case 72: {
                p = "00hhcd00ii0habh00i0ji0cd0kefgh0l000i";
                break;
            }
            case 73: {
                p = "0efghjcdcdikab0h0lh00icdicdcd0cdcd00";
                break;
            }
            case 74: {
                p = "cd000hhefg0iiabh00cdhi000hiefg0icdcd";
                break;
            }
            case 75: {
                p = "0h00cd0iefghabjh0ih0ki0hi0lcdi0cd000";
                break;
            }
            case 76: {
                p = "cd0h0jhh0i0kiiab0lcd0h00000icd000000";
                break;
            }
            case 77: {
                p = "cdcdhj0cd0ikabh00lh0iefgicdhcd000i00";
                break;
            }
            case 78: {
                p = "hcdcd0i0hefgabi0jj0000kk0hcdll0icdcd";
                break;
            }
            case 79: {
                p = "hcdhh0i0hii0abih00cdhicd0hi00h0icd0i";
                break;
            }
            case 80: {
                p = "hcdcd0iefg00abh000h0icd0iefgh0cdcdi0";
                break;
            }
            case 81: {
                p = "hhcdjjii0hkkabhillh0iefgicd0cd00efg0";
                break;
            }
            case 82: {
                p = "0cdcdjcdh0jkabi0kljefgl0k00hcdlcdicd";
                break;
            }
            case 83: {
                p = "hcdcdhi00j0iabhk000jilcd0k00h00lcdi0";
                break;
            }
            case 84: {
                p = "000hcd0cdijhabhhki00iilh00hcdi00iefg";
                break;
            }
            case 85: {
                p = "0hj0cd0ik0cdabl00h0000hiefg0ih00000i";
                break;
            }
            case 86: {
                p = "cd0000efg0hhabh0iicdi0h0hcd0ihi0efgi";
                break;
            }
            case 87: {
                p = "000hcd000ijh00abkiefg0l00hefg00icdcd";
                break;
            }
            case 88: {
                p = "cdh00hh0icdiiabhhhcd0iiicd00h0cdcdi0";
                break;
            }
            case 89: {
                p = "hhcdcdiicdcdabjhh000kiihcdlcdi0cd000";
                break;
            }
            case 90: {
                p = "h00000icdcd0abhh00cdiihj0hcdik0iefgl";
                break;
            }
            case 91: {
                p = "hhcdhhiijhiiabkih000l0i0h00h00icdi00";
                break;
            }
            case 92: {
                p = "0hefghhi0h0iiabih0hcd0i0i0hefg00iefg";
                break;
            }
            case 93: {
                p = "hcdjcdi0jkcdabklhh00l0ii0000hhcdcdii";
                break;
            }
            case 94: {
                p = "hefg00i0jhcdabki00h0lcdji00hhkefgiil";
                break;
            }
            case 95: {
                p = "hcdj00i0jk00abkl00hhlcd0iicdh00cd0i0";
                break;
            }
            case 96: {
                p = "00hefg00ihhj0abiikefghhl0cdii00efg00";
                break;
            }
            case 97: {
                p = "0cdcdh00hj0iabikh0efgli000h0cd00i000";
                break;
            }
            case 98: {
                p = "hhhcd0iiicd0abhh0000iih0efg0i0efg000";
                break;
            }
            case 99: {
                p = "cdcdhhcd0jiiab0k00h00lcdiefgh0cdcdi0";
                break;
            }
            case 100: {
                p = "hcdcd0icd0jhab00kiefg0l000h000cdicd0";
                break;
            }
            case 101: {
                p = "0hhcdh0iihhiabhii0j0ihcdkcdi00lefg00";
                break;
            }
            case 102: {
                p = "efg00jcdhcdkj0iablkcdh00lh0icd0i0efg";
                break;
            }
            case 103: {
                p = "0hcdhj0ihhikabiihlefghi0000i000efg00";
                break;
            }
            case 104: {
                p = "hj0000ik00jhhlabkiicd0l000hefgcdicd0";
                break;
            }
            case 105: {
                p = "cdj0cd00kcdj00labk0cdcdl0cdhcd0cdicd";
                break;
            }
            case 106: {
                p = "0efghjcdcdikhhab0liiefg0h00hcdi00icd";
                break;
            }
            case 107: {
                p = "00jefgcdk0hhabl0iihhcdcdiiefghefg00i";
                break;
            }
            case 108: {
                p = "cd00hj0hcdik0iab0lefgh00hcdicdi000cd";
                break;
            }
            case 109: {
                p = "0hcdcd0ijjcdabkkhh00llii0000hhcdcdii";
                break;
            }
            case 110: {
                p = "j0hhcdk0ii00labhhhefgiii00hcd0cdicd0";
                break;
            }
            case 111: {
                p = "efg0j000h0k0abi0l00jh0cd0ki00h0lefgi";
                break;
            }
            case 112: {
                p = "hhcd00iijcdhabk00ih0lhhhicdiii000000";
                break;
            }
            case 113: {
                p = "0hcd000ijh00abki00j0lefgk000h0lcd0i0";
                break;
            }
            case 114: {
                p = "0hcdhh0ihhiiabii0h00hh0i00ii00cd0000";
                break;
            }
            case 115: {
                p = "h00000i0hhhjabiiikcdcd0l0hcdcd0i00cd";
                break;
            }
            case 116: {
                p = "hcdhh0i0hiihabihhi00hii000i000cdcd00";
                break;
            }
            case 117: {
                p = "cdcd00cd0hcdjabih0kefgihl0hcdicdicd0";
                break;
            }
            case 118: {
                p = "hcdh0hicdi0iabhh00h0ii00icdcd0000000";
                break;
            }
            case 119: {
                p = "0h0000hi0hjjiabikkefghll00hi0000icd0";
                break;
            }
            case 120: {
                p = "00h00j00icdk0abh0l00hicd00ihcd0cdi00";
                break;
            }
            case 121: {
                p = "jhhcdhkiihhilabii0cdhcd000iefgefg000";
                break;
            }
            case 122: {
                p = "0hcdcd0ih000abi0j0h0cdk0icdhl0cd0i00";
                break;
            }
            case 123: {
                p = "hjcdcdik000j0labhkcd0hil000icdcd0000";
                break;
            }
            case 124: {
                p = "jcdhcdkcdihjl0abikcdcdhl00h0i000i000";
                break;
            }
            case 125: {
                p = "efgh0hcdhi0iabih00jcdi00k00000l00efg";
                break;
            }
            case 126: {
                p = "j00000kh00j0liabk0efg0l000hcd0cdicd0";
                break;
            }
            case 127: {
                p = "00hh0000iicdabh0hh0hi0ii0iefgh00000i";
                break;
            }
            case 128: {
                p = "hhcdh0iijhi0abki00cdlh00h00i00icdcd0";
                break;
            }
            case 129: {
                p = "000hcdhh0ij0iiabkhefghli00hi00cdicd0";
                break;
            }
            case 130: {
                p = "hh0efgiicdcdab000jhefg0ki0h00l00iefg";
                break;
            }
            case 131: {
                p = "0hcdhh0icdiiab0hh0000ii0000h00000i00";
                break;
            }
            case 132: {
                p = "0hcdhj0ihhikabiihlefghi0000i000efg00";
                break;
            }
            case 133: {
                p = "0h00jh0icdkiab0hlhefgi0ih0efg0i0efg0";
                break;
            }
            case 134: {
                p = "hcdjhjicdkikabhlhl0ji0i00kh0000li000";
                break;
            }
            case 135: {
                p = "0000j0cdcdkhabh0li00i0cdefg00hcdcd0i";
                break;
            }
            case 136: {
                p = "efgj00cd0kcd0ablhhcdh0iih0i00hiefg0i";
                break;
            }
            case 137: {
                p = "h0efgji00cdkab00jlcdcdk000h0l000iefg";
                break;
            }
            case 138: {
                p = "h0cd00icdhh0abjii0hhkefgiil0cdefg000";
                break;
            }
            case 139: {
                p = "cdcdh00efgi0abhj00j0ikcdkcdl0hl0cd0i";
                break;
            }
            case 140: {
                p = "hcd000icdcd0abhh0000iih0efghi0cd0i00";
                break;
            }
            case 141: {
                p = "jcdh00k0hicdl0iabh0000hicdcdihcd000i";
                break;
            }
            case 142: {
                p = "00hcd000ihcdabhi0jj0i0hkkefgill00000";
                break;
            }
            case 143: {
                p = "0hhcdh0iihhiabhii0j0ihcdkcdi00lefg00";
                break;
            }
            case 144: {
                p = "cd0j00j00k00kabl00l0hefg00i00h0efg0i";
                break;
            }
            case 145: {
                p = "h0jhcdi0ki0jabl00kefg00l0hefg00icdcd";
                break;
            }
            case 146: {
                p = "0h000h0iefgiabhjh0h0iki0icdlh00efgi0";
                break;
            }
            case 147: {
                p = "efg0hh00h0iiabi00hh0h00ii0i0cdefg000";
                break;
            }
            case 148: {
                p = "cd00hhh00jiiiabk0hhcdl0ii0hefgcdi000";
                break;
            }
            case 149: {
                p = "efg0hjcdcdikabhh0l0jiicd0k00000lcdcd";
                break;
            }
            case 150: {
                p = "efg0j0efg0khabh0li0ji0cd0k000h0lefgi";
                break;
            }
            case 151: {
                p = "j00h00k00ihhlabhiiefgi0h0hcd0i0icd00";
                break;
            }
            case 152: {
                p = "000hcdcd0i00hjabh0ik00ij0l00hkcdcdil";
                break;
            }
            case 153: {
                p = "cdcdj0jefgkhkab0lil0h0cdcdi00hefg00i";
                break;
            }
            case 154: {
                p = "cdh00jcdi00khhab0lii0h00hcdicdi00efg";
                break;
            }
            case 155: {
                p = "0hefgh0ij00iabk00hcdlcdi0cd0h0efg0i0";
                break;
            }
            case 156: {
                p = "0hhcd00iihcdabhi0hcdihhihcdii0iefg00";
                break;
            }
            case 157: {
                p = "00jefg00kh00ablihhhcdhiii00ih0cd00i0";
                break;
            }
            case 158: {
                p = "hhcdh0iihhi0abii00cdh00000iefgcdcd00";
                break;
            }
            case 159: {
                p = "cdcdhjhefgikiabh0l000icd000hcd000icd";
                break;
            }
            case 160: {
                p = "jhcdcdkicdcdlabhh0cdhii000icd00cdcd0";
                break;
            }
            case 161: {
                p = "cdhcdjh0icdkiabh0lcdhi000hiefg0i0000";
                break;
            }
            case 162: {
                p = "hcdhhhicdiiiabh000hji000ikcdcd0lefg0";
                break;
            }
            case 163: {
                p = "cdcdjh00jhkiabkil00hl0000icd00000000";
                break;
            }
            case 164: {
                p = "0hcdjj0icdkkabjjll00kkcd00ll00000000";
                break;
            }
            case 165: {
                p = "cdh0cdcdi0hjjjabikkkefglllcd00cdcd00";
                break;
            }
            case 166: {
                p = "hcdcd0i00efgab0h0jefgihkcdcdil000000";
                break;
            }
            case 167: {
                p = "hcdcd0i0j0h0abk0ijcdlcdkhefg0liefg00";
                break;
            }
            case 168: {
                p = "hcdcd0i00h00abhi0000iefgefg0hhcdcdii";
                break;
            }
            case 169: {
                p = "cdjcdj00kh0kabli0l0cdcd0h00h00icdi00";
                break;
            }
            case 170: {
                p = "00000hcdcd0iabhh00cdiicd00hefg00i000";
                break;
            }
            case 171: {
                p = "00hh0000ii0habhhjicdiik0hhcdl0ii0000";
                break;
            }
            case 172: {
                p = "00jcd000k00jabl00khcdcdli00hh0cd0ii0";
                break;
            }
            case 173: {
                p = "hcdcd0i0h000abijj0000kk0efgll0000000";
                break;
            }
            case 174: {
                p = "h0h000i0i0cdabh0hj0ji0ik0kefgl0lefg0";
                break;
            }
            case 175: {
                p = "hhcd0hiihh0iabii0000hefg00i0h0cdcdi0";
                break;
            }
            case 176: {
                p = "cdcdhh00j0iiabk00h00lh0ihcdi00icdcd0";
                break;
            }
            case 177: {
                p = "hcd00jihh00khiiablicdjh0cdhki000ilcd";
                break;
            }
            case 178: {
                p = "0cdcdj0000jkab00kljhcdl0ki0hcdlcdicd";
                break;
            }
            case 179: {
                p = "cdhcdj00i00kabhh0l00iicd0hefg00icdcd";
                break;
            }
            case 180: {
                p = "0hcdcd0ijefgabk000j0lhhhkcdiiilcd000";
                break;
            }
            case 181: {
                p = "00000hcdcd0iab0j0hefgk0ih00l00i00efg";
                break;
            }
            case 182: {
                p = "cdcdj0jcd0k0kjabl0lk000j0lhcdkcdicdl";
                break;
            }
            case 183: {
                p = "0hcdjh0ihjkiabiklhefgl0ih0efg0i0cd00";
                break;
            }
            case 184: {
                p = "00h0cdcdi00habh00i00icdhefgh0i000i00";
                break;
            }
            case 185: {
                p = "h0j00ji0kcdkablh0lhj0icdikefg00lefg0";
                break;
            }
            case 186: {
                p = "cdh00jcdi0hkhhabilii0h00hh0icdii0000";
                break;
            }
            case 187: {
                p = "00hcd0h0icdhiabh0ihcdicdihefgh0iefgi";
                break;
            }
            case 188: {
                p = "00h000cdi00jhab00kihefglhi0hcdicdi00";
                break;
            }
            case 189: {
                p = "cd0hj0000ik0habhl0i00icdhhcd00iiefg0";
                break;
            }
            case 190: {
                p = "cdcdhhhefgiiiabh00hh0icdiiefg0cd0000";
                break;
            }
            case 191: {
                p = "h00cd0icdjcdabhk00hhilhhiicdiicdcd00";
                break;
            }
            case 192: {
                p = "cdhcd0j0iefgk0abhhl00jii000kcdefgl00";
                break;
            }
            case 193: {
                p = "h0jhcdi0kihjabl0ikhjefglik0hh00l0ii0";
                break;
            }
            case 194: {
                p = "0hhefghiihhjiabiikcdcdhlh000i0i00000";
                break;
            }
            case 195: {
                p = "efg0j0cd00k0ab00l0hcdcd0i0hefgcdi000";
                break;
            }
            case 196: {
                p = "00hefg00ihhj0abiikefg0hl0000i000efg0";
                break;
            }
            case 197: {
                p = "00cdcdcdcdhhab0hiiefgi0hh0efgii00000";
                break;
            }
            case 198: {
                p = "000j0000hkhjabilik00hcdlhhi0h0iicdi0";
                break;
            }
            case 199: {
                p = "j0hhcdk0ii0hl0abhiefg0i0cd00h0cdcdi0";
                break;
            }
            case 200: {
                p = "cd0j00h00k0hiabl0ihefg00i0hcd0cdicd0";
                break;
            }
            case 201: {
                p = "0hhcd00iih00abhi00j0ihh0kcdii0l00000";
                break;
            }
            case 202: {
                p = "0hcd0j0ij00kabk00lj0lefgkcd0h0l000i0";
                break;
            }
            case 203: {
                p = "hcdhhhicdiiiabh000hji000ikcdcd0lefg0";
                break;
            }
            case 204: {
                p = "0hcdhh0ih0iiabi0hhcdh0ii00i000000000";
                break;
            }
            case 205: {
                p = "0cd0000cdhcdabji00h0kcdji0lhhkefgiil";
                break;
            }
            case 206: {
                p = "h0hhcdi0ii0habh00icdi00h0hefgi0i0000";
                break;
            }
            case 207: {
                p = "00h00h00icdiabhj0hh0ik0iicdl00000000";
                break;
            }
            case 208: {
                p = "h0cdcdi0h0cdabi0hh0hcdii0iefgh00000i";
                break;
            }
            case 209: {
                p = "efgh0000jicdabk00h0hlcdi0icdhhefg0ii";
                break;
            }
            case 210: {
                p = "00hefgcdi0hjhab0ikicdcdl000hh0efgii0";
                break;
            }
            case 211: {
                p = "cdcdjhefg0kihhablhii0j0icd0k00000lcd";
                break;
            }
            case 212: {
                p = "jj0hcdkk0i00llabh0cd00ij0000hkcdcdil";
                break;
            }
            case 213: {
                p = "00jefg00k00hablhhiefgiih0hcd0i0icdcd";
                break;
            }
            case 214: {
                p = "efg0jjjjcdkkkkabllllhhcdcdii000cdcd0";
                break;
            }
            case 215: {
                p = "0j00jjhk00kkilabll00000000hefgcdicd0";
                break;
            }
            case 216: {
                p = "hhefgjiicdhkabh0ilcdi000hhcdcdii0efg";
                break;
            }
            case 217: {
                p = "cdcdhjj00hikkabi0ll0hefgcdi0h00cd0i0";
                break;
            }
            case 218: {
                p = "jcdh00k0hicdl0iabhefg0hi0hh0ih0iicdi";
                break;
            }
            case 219: {
                p = "jefgcdkh0cdjli0abkefgh0l00hicdcdi000";
                break;
            }
            case 220: {
                p = "hhcdcdii0jcdab0khhefglii0000hhcdcdii";
                break;
            }
            case 221: {
                p = "hefgh0i0jhi0abki00cdlh00h00icdicdcd0";
                break;
            }
            case 222: {
                p = "0cdj00000kcd0abl000efg0hcdhcdi00iefg";
                break;
            }
            case 223: {
                p = "hcd0cdi0jefg00kabhcdl0hihhcdihiiefgi";
                break;
            }
            case 224: {
                p = "cd0h00hh0icdiiabh0cd0hi0h00icdiefg00";
                break;
            }
            case 225: {
                p = "h00h00i00i00ab0h0jefgi0k0hcd0l0icd00";
                break;
            }
            case 226: {
                p = "jh000hki0j0ilabk0hcdhl0i00iefg0cdcd0";
                break;
            }
            case 227: {
                p = "h0cdj0iefgk0ab00l0h00jcdi00kcdefgl00";
                break;
            }
            case 228: {
                p = "j0hefgk0ihcdlabihh000hiicd0i00000000";
                break;
            }
            case 229: {
                p = "hefg0ji0j00kabk00lh0l0cdiefgh00cd0i0";
                break;
            }
            case 230: {
                p = "j0hefgk0ihhhlabiii0jcd0h0kefgi0lcd00";
                break;
            }
            case 231: {
                p = "hcd0h0i0hhi0abiihj0j00ik0kefgl0l00cd";
                break;
            }
            case 232: {
                p = "cd0h0j000i0kab0h0lefgi00hhcd00iicd00";
                break;
            }
            case 233: {
                p = "efg0j0cdcdk0abh0l00hicd00icd00efg000";
                break;
            }
            case 234: {
                p = "hj0000ik00jhhlabkiiefgl000hcd0cdi000";
                break;
            }
            case 235: {
                p = "hefg0hi0j00iabk00000lcd0efghh0efgii0";
                break;
            }
            case 236: {
                p = "00cdj0cd0hkjhabilkicdcdlh00hcdi00icd";
                break;
            }
            case 237: {
                p = "000jjhefgkkiabhllh00i00ih0h000i0i0cd";
                break;
            }
            case 238: {
                p = "hhjcd0iikcdhabl0hih0cdi0i00hhhefgiii";
                break;
            }
            case 239: {
                p = "00jhcd00ki0jabl0hk0efgilhcdh00icdi00";
                break;
            }
            case 240: {
                p = "00000000hjj0abikk0cdhll00hi0000icd00";
                break;
            }
            case 241: {
                p = "00efgh0cd0ji0ab0khcdcdli00hefg00iefg";
                break;
            }
            case 242: {
                p = "cd00jhcdcdkiabh0lh00icdih00h00icdicd";
                break;
            }
            case 243: {
                p = "jhefghki0h0ilabi000hefg00ih000cdicd0";
                break;
            }
            case 244: {
                p = "00h00j00icdk0ab0hl00hji000ikcdefgl00";
                break;
            }
            case 245: {
                p = "00j0cd00k0cdabl0hhhhcdiiiiefgh00000i";
                break;
            }
            case 246: {
                p = "00jcd000kcdhabl00ihhcdcdii00hhcd00ii";
                break;
            }
            case 247: {
                p = "00hcdjcdi0hkhjabilik00000lcdcd000000";
                break;
            }
            case 248: {
                p = "jcdcdjk00h0klabihlcdhhi000iicdcd0000";
                break;
            }
            case 249: {
                p = "cdcdhjcdcdikab0h0lj00icdkcdcd0lefg00";
                break;
            }
            case 250: {
                p = "0cd00000h0hjabi0ikjcdcdlkhcdcdlicdcd";
                break;
            }
            case 251: {
                p = "0j0h000k0ijh0labkicdh0l000icdh0cdcdi";
                break;
            }
            case 252: {
                p = "efgjjjh00kkkiablllh0h000ihicd00icd00";
                break;
            }
            case 253: {
                p = "hcdhh0i0hii0abih00cdhicd0hi00h0icd0i";
                break;
            }
            case 254: {
                p = "jj0hcdkk0i00llabh0cd00ij0000hkcdcdil";
                break;
            }
            case 255: {
                p = "cd00000hcdj00iabk00hcdl00i0hcdcd0i00";
                break;
            }
            case 256: {
                p = "0jh0000ki0hj0labikcdh00l00ihcd0cdi00";
                break;
            }
            case 257: {
                p = "jhefghkicd0ilabh00cdhi0000iefgcdcd00";
                break;
            }
            case 258: {
                p = "j0cdcdk0cd0jl0jabkcdkcdl0hlhcd0i0icd";
                break;
            }
            case 259: {
                p = "000h0000hih0abihijcd0ihk0hcdil0icd00";
                break;
            }
            case 260: {
                p = "00jj0000kkhhablliihh000hiicd0i0cd000";
                break;
            }
            case 261: {
                p = "hhcdcdiicdcdabjhh000kiihcdlcdicdcd00";
                break;
            }
            case 262: {
                p = "efg00j00hcdk00iabl00hhcd00iicdefg000";
                break;
            }
            case 263: {
                p = "cdcdjj0000kkabhhllhhiicdiicdcd0cdcd0";
                break;
            }
            case 264: {
                p = "cd0j00000k00ab0ljjj000kkkhcdllliefg0";
                break;
            }
            case 265: {
                p = "hhcdcdiihhhhabiiiihcdcdhi000hiefg0i0";
                break;
            }
            case 266: {
                p = "hcdcdji0h00kabih0l000icd0hefg00icdcd";
                break;
            }
            case 267: {
                p = "hefg00iefgj00jabk00kcdl00l0hcdefgi00";
                break;
            }
            case 268: {
                p = "hefg00i00hcdab0ihj0efgikcdh00l00iefg";
                break;
            }
            case 269: {
                p = "hefg00i0jefgabkh00hjlihjikcdik0lefgl";
                break;
            }
            case 270: {
                p = "0hhcd00iih00abhi00j0ihh0kcdii0l00000";
                break;
            }
            case 271: {
                p = "jcdjcdk00kcdlabl0hcdhcdicdi00000cdcd";
                break;
            }
            case 272: {
                p = "hhcdcdiicdhhabhjiih0ik00icdl00000000";
                break;
            }
            case 273: {
                p = "0hcdcd0i000h0abhhiefgiih00hcdi00i000";
                break;
            }
            case 274: {
                p = "hefgjhi000kiabh0lhh0icdii0cdcd000000";
                break;
            }
            case 275: {
                p = "0efgh0cdh0ij00iabkjcdh0lkcdicdl0cd00";
                break;
            }
            case 276: {
                p = "0j0cd00k00j00labk0cd0hl0000icd0efg00";
                break;
            }
            case 277: {
                p = "h0efgji00cdkabhh0l00iicd00hcd000iefg";
                break;
            }
            case 278: {
                p = "0j0h000k0ijh0labkicdh0l000icdh0cdcdi";
                break;
            }
            case 279: {
                p = "0efg00000jj00abkkhefglli00h00000iefg";
                break;
            }
            case 280: {
                p = "h0hh00i0iicdabh00j00i00kefg00l000000";
                break;
            }
            case 281: {
                p = "000hcd000ij000abk0efg0l00hcdcd0icdcd";
                break;
            }
            case 282: {
                p = "0000jjcdcdkkab0hll0j0icd0k00000lcdcd";
                break;
            }
            case 283: {
                p = "hj0hcdik0i000labh00000ijcd00hkcdcdil";
                break;
            }
            case 284: {
                p = "0cd0cd00hefgabih0000hi0hhhicdiiicdcd";
                break;
            }
            case 285: {
                p = "cdhh000hiicd0iabh0cd0hi0000icd0efg00";
                break;
            }
            case 286: {
                p = "cdcdhh00h0iiabijhhefgkii000lcd000000";
                break;
            }
            case 287: {
                p = "hcdcd0iefgh0abhhi00hiicd0icd0hcdcd0i";
                break;
            }
            case 288: {
                p = "hcdcdhi0cdhiabh0i0cdicd0efgh00000i00";
                break;
            }
            case 289: {
                p = "efg0jj0000kkabh0lljhicd0kicdcdl00cd0";
                break;
            }
            case 290: {
                p = "cdcdjjefg0kkhab0llicd000hhcdcdii0cd0";
                break;
            }
            case 291: {
                p = "0j00j00k00kh0labli00hcdh00ih0iefgi00";
                break;
            }
            case 292: {
                p = "0000hjcdcdik0hhablhiij00icdk00000lcd";
                break;
            }
            case 293: {
                p = "0hcdjh0icdkiab0jlhefgk0ih00l00i0efg0";
                break;
            }
            case 294: {
                p = "00000h00hcdiabih0hefgi0i0h0efg0i0efg";
                break;
            }
            case 295: {
                p = "cdcdh0efghi0jabi00k0h000l0iefgcdcd00";
                break;
            }
            case 296: {
                p = "h00efgi00hcdabhi0h0hicdi0iefgh00000i";
                break;
            }
            case 297: {
                p = "efg00j00j00kabk00lh0l0cdi000h0efg0i0";
                break;
            }
            case 298: {
                p = "0cdhcdcd0ij000abkhcdcdlicd0h00000icd";
                break;
            }
            case 299: {
                p = "hjcdcdik000j0lab0kcd0h0l000icdcd0000";
                break;
            }
            case 300: {
                p = "efgh00j00icdk0abhjlefgikefghhl000ii0";
                break;
            }
            case 301: {
                p = "cd00jhefg0kiabh0lh0jicdi0k00000lcdcd";
                break;
            }
            case 302: {
                p = "cdcdhj0jh0ik0kiabljl0hcdk00i00lcdcd0";
                break;
            }
            case 303: {
                p = "00efg00000j00abhkhefgili00hefg00iefg";
                break;
            }
            case 304: {
                p = "00hefgcdihcdhabi0jij000khkcd0lilcdcd";
                break;
            }
            case 305: {
                p = "cdcd0j0000hkabh0iljhicd0ki0hcdlcdicd";
                break;
            }
            case 306: {
                p = "00jjcd00kkh0ablli00h00h00icdi0000000";
                break;
            }
            case 307: {
                p = "00hefgh0ihcdiabihhhcdhiii00ih0cd00i0";
                break;
            }
            case 308: {
                p = "cdcdhj0jh0ik0kiabljl0hcdk00i00lcdcd0";
                break;
            }
            case 309: {
                p = "00hefgh0i0h0iabji0hcdkcdicdl0hcd000i";
                break;
            }
            case 310: {
                p = "cdhjcdcdikhhjabliikefg0hl0000icd0000";
                break;
            }
            case 311: {
                p = "0hefgh0i0hhi0abii00hjefg0ik0hh00l0ii";
                break;
            }
            case 312: {
                p = "efgh00hhjicdiikabhh0lcdii00hcd000icd";
                break;
            }
            case 313: {
                p = "0cdhcd000ij000abk0cdcdl000hh0000iicd";
                break;
            }
            case 314: {
                p = "hcdcd0i0cdcdabh0hj0hi0ik0iefgl000efg";
                break;
            }
            case 315: {
                p = "hcdhcdicdi0hhjabhiikcdih0lh00i00iefg";
                break;
            }
            case 316: {
                p = "h0cd00i00jcdab0k00hh0lcdiicdh0cdcdi0";
                break;
            }
            case 317: {
                p = "0000hjcdcdikabh00lcdih00hcdicdi0cdcd";
                break;
            }
            case 318: {
                p = "00hhcdcdiihjabh0ik00icdl000hcdefgi00";
                break;
            }
            case 319: {
                p = "h0cd00iefghjabh0ik00icdlefgh00cd0icd";
                break;
            }
            case 320: {
                p = "00hefg00ijhh0abkiiefglh0h000i0i00cd0";
                break;
            }
            case 321: {
                p = "efghh00cdii0abj000jjkefgkkl00hllefgi";
                break;
            }
            case 322: {
                p = "00jhcd00ki0hablh0ihcdicdi000h0cd00i0";
                break;
            }
            case 323: {
                p = "0hcdhj0ihhikabiihl00h0i000i0000000cd";
                break;
            }
            case 324: {
                p = "000hcdefgihjab00ikjcdcdlk0h000l0iefg";
                break;
            }
            case 325: {
                p = "efg00jcdh00kabi00l0hcdcd0iefg0cdcd00";
                break;
            }
            case 326: {
                p = "hhcdcdiicdh0abhji000ik00hcdl00iefg00";
                break;
            }
            case 327: {
                p = "0hcdcdji0000kabh00lcdicdcdcdhhcdcdii";
                break;
            }
            case 328: {
                p = "hefgh0i0h0ij00iabkefgh0l000icd0cdcd0";
                break;
            }
            case 329: {
                p = "0efg00cd0hjhab0ikicdcdl0hcdcd0icdcd0";
                break;
            }
            case 330: {
                p = "hcd0cdiefgh0abjhi0cdkicdcdl00h0efg0i";
                break;
            }
            case 331: {
                p = "00jhcdcdki0habl00i0hcdcd0icdhhcd00ii";
                break;
            }
            case 332: {
                p = "00jhcd00kicdabl00h0000hiefg0ihcdcd0i";
                break;
            }
            case 333: {
                p = "00jcd0cdk000abl00jhcdcdkiefghlcd00i0";
                break;
            }
            case 334: {
                p = "0cdhcdefgi0hj0habik0i00hlcd00i000000";
                break;
            }
            case 335: {
                p = "00000hcdcd0iabhh0000iicd00hefg00icd0";
                break;
            }
            case 336: {
                p = "efghhjefgiikabh00lcdi0h0h0cdi0i0efg0";
                break;
            }
            case 337: {
                p = "efg00000jefgabk0000hlcdj0icdhkefg0il";
                break;
            }
            case 338: {
                p = "00hefgh0ih0jiabi0khcdcdli0h00000icd0";
                break;
            }
            case 339: {
                p = "0cd0000cdhcdabji00h0kcdji0lhhkefgiil";
                break;
            }
            case 340: {
                p = "0cdcd00cdhcdabji00h0kcdji0lhhkefgiil";
                break;
            }
            case 341: {
                p = "efgh00cdhi00abih00jcdi00k00000lefg00";
                break;
            }
            case 342: {
                p = "hh000hiihcdiabih0hcdhi0i00ih00000i00";
                break;
            }
            case 343: {
                p = "0j00jj0kcdkk0labllj00h00k00icdlcdcd0";
                break;
            }
            case 344: {
                p = "0cdh000jhicd0kiabh0lh0ji00i0khefg0li";
                break;
            }
            case 345: {
                p = "hhcdhhii0hiiab0ihhcd0hii000i00000000";
                break;
            }
            case 346: {
                p = "0hcdcd0ij0h0abkhi0cdlicd0cdcdh00000i";
                break;
            }
            case 347: {
                p = "hcdhjhi00ikiabhhlh0jii0i0kh0000licd0";
                break;
            }
            case 348: {
                p = "0hjcdh0ikcdiabl0h0hefgi0ih0h000i0icd";
                break;
            }
            case 349: {
                p = "0hjefg0ik00habl00i000hhhhcdiiiicdcd0";
                break;
            }
            case 350: {
                p = "cdh0cdj0iefgkab00jlcdcdkefgh0l000icd";
                break;
            }
            case 351: {
                p = "hhefghiij0hiabkhi000licd0cd0h0cdcdi0";
                break;
            }
            case 352: {
                p = "0hcdcdji0000kabh00lcdicdcdcdhhcdcdii";
                break;
            }
            case 353: {
                p = "0j0cd00k00j00labk0cd0hl0000icd0efg00";
                break;
            }
            case 354: {
                p = "00hefgcdi0hjhab0ikicdcdl000hh0efgii0";
                break;
            }
            case 355: {
                p = "cdhcdjj0icdkkabh0lljhicd0kiefg0lcd00";
                break;
            }
            case 356: {
                p = "cd0hj0hh0ik0iiabl0cdhcd0h0icd0icd000";
                break;
            }
            case 357: {
                p = "000h00000icdab00jjhefgkki0h0llcdicd0";
                break;
            }
            case 358: {
                p = "hcdcd0i0jhcdabki0j0hl00k0iefgl000000";
                break;
            }
            case 359: {
                p = "cdhj0000ik00jabl00k0efg0l00000efg000";
                break;
            }
            case 360: {
                p = "hefg0hi0j00iabkh00h0licdiefgh00000i0";
                break;
            }
            case 361: {
                p = "hhcdhhiihhiiabiih0cd0hi0h00i00i00000";
                break;
            }
            case 362: {
                p = "0hefg00ihhcdabii0hhhefgiiih0cdcdi000";
                break;
            }
            case 363: {
                p = "cd0hjhcd0ikihhabl0iih000h0icd0i00cd0";
                break;
            }
            case 364: {
                p = "0hefg00ihefgabihjhjcdikik0h0lhl0icdi";
                break;
            }
            case 365: {
                p = "cdhhhjh0iiikiabh0l0h0i000icd00000000";
                break;
            }
            case 366: {
                p = "00h00jcdi00k0hab0l0i0hcdcd0icd0cdcd0";
                break;
            }
            case 367: {
                p = "hhcdcdii000jab00hkcdcdilh00hcdi00i00";
                break;
            }
            case 368: {
                p = "0efg0h00cdji0ab0kh0efgli00hhcd00ii00";
                break;
            }
            case 369: {
                p = "cdcdj0hcd0khiab0li00hcd000ihcd0cdicd";
                break;
            }
            case 370: {
                p = "efg0j0cdcdkhabhhlij0iicdk00000lcdcd0";
                break;
            }
            case 371: {
                p = "cdhcdj0ji00k0khabljlihcdk00i00lcdcd0";
                break;
            }
            case 372: {
                p = "hh0efgii0h0hab0iji0efgk0h0h0lhi0icdi";
                break;
            }
            case 373: {
                p = "00h00hcdi0hiab00ih0hcd0i0i0hcd0cdicd";
                break;
            }
            case 374: {
                p = "j0cdcdk0j00jl0kabkcdlcdl0cdh000cdicd";
                break;
            }
            case 375: {
                p = "h0cdj0i0cdk0abhhl0cdiicd00000hefg00i";
                break;
            }
            case 376: {
                p = "0cd00j00hcdkabihhljcdii0kh0efglicdcd";
                break;
            }
            case 377: {
                p = "hcdh00i0hicdh0iabhi0efgicd00hhcdcdii";
                break;
            }
            case 378: {
                p = "efgj00jcdkcdkabl0jl0hcdk00i0hlefg0i0";
                break;
            }
            case 379: {
                p = "j0hcdhkhi0hiliabihcd0jhi000ki0efgl00";
                break;
            }
            case 380: {
                p = "cdhcd00hicdj0iab0k0cdh0l000icd000efg";
                break;
            }
            case 381: {
                p = "efg0j0cd00khab00lijhefg0ki0hcdl00i00";
                break;
            }
            case 382: {
                p = "efg00h00jcdiabk000jhlefgki00h0lcd0i0";
                break;
            }
            case 383: {
                p = "jhefg0ki0hcdlabi0h0hjcdi0ik00h00lcdi";
                break;
            }
            case 384: {
                p = "0hjcdj0ik00kabl00lh0cdcdicdhh0efgii0";
                break;
            }
            case 385: {
                p = "0cdhhj0h0iik0iabhlcdh0i000iefgefg000";
                break;
            }
            case 386: {
                p = "j0hcdhk0ihjilabikh000hli000icdcdcd00";
                break;
            }
            case 387: {
                p = "0j0hcd0khi000liabh000h0i00hi0hcdicdi";
                break;
            }
            case 388: {
                p = "cdcdh000hji0abik00cdhlcdh0i000icd000";
                break;
            }
            case 389: {
                p = "hcd00hicdcdiabhhh0cdiii00hefg00i0000";
                break;
            }
            case 390: {
                p = "00jefg00k0cdabl00jcdcd0kefgh0lefgi00";
                break;
            }
            case 391: {
                p = "h0efg0icdh0jabhi0k00i00l00hcd000iefg";
                break;
            }
            case 392: {
                p = "h0jefgi0k00hablh0iefgi0hhhcd0iiicdcd";
                break;
            }
            case 393: {
                p = "hcdcd0i0jefgabk0h0cdl0ij0cd0hkefg0il";
                break;
            }
            case 394: {
                p = "cdcdhhcdhhiiabii00cdhcd000ihcd0cdicd";
                break;
            }
            case 395: {
                p = "h0jh00i0kicdablhh0000iij0cd0hk0efgil";
                break;
            }
            case 396: {
                p = "h0hefgi0ijcdhabk00i00lcd0hcd0h0iefgi";
                break;
            }
            case 397: {
                p = "0cdcdhcdcdjijhabk0ki0hl0l0hicdcdi000";
                break;
            }
            case 398: {
                p = "cd00jhcd00kihjabl0ikh000hlihcdicdi00";
                break;
            }
            case 399: {
                p = "h0cd00iefgj0hhabk0iicdl0000hcdefgi00";
                break;
            }
            case 400: {
                p = "jcdcd0kcdjcdlabk0hcdhl0i00icdhcd000i";
                break;
            }
            case 401: {
                p = "hcdcdhi00j0iabhk000jilcd0k00h00lcdi0";
                break;
            }
            case 402: {
                p = "0hhcd0hii0jjihabkk0icdll000h000cdicd";
                break;
            }
            case 403: {
                p = "j0hcdhk0icdilabh0h0h0i0i0icdcdcdcd00";
                break;
            }
            case 404: {
                p = "hhcdcdiihhhhabiiiihcdcdhi000hiefg0i0";
                break;
            }
            case 405: {
                p = "hj0hcdik0i000labh00000ijcd00hkcdcdil";
                break;
            }
            case 406: {
                p = "0hefgh0ihcdiabihj0efgik0h0cdl0icdcd0";
                break;
            }
            case 407: {
                p = "0hcdhh0i0hii0abi00cdjcd000khcd00licd";
                break;
            }
            case 408: {
                p = "0hcdh00i0ji0abhk0000ilcd0cdcdhcdcd0i";
                break;
            }
            case 409: {
                p = "efg00jcdhcdkj0iablkcdh00lh0icd0i0efg";
                break;
            }
            case 410: {
                p = "efg0jhcd00ki0hablh0ih00i00iefg00efg0";
                break;
            }
            case 411: {
                p = "0hcdhh0ihhiiabii00cdhcd000iefg000000";
                break;
            }
            case 412: {
                p = "efg0jjhh00kkiiabll0hhcd00iicd0efg000";
                break;
            }
            case 413: {
                p = "hcdcd0i0cdh0abjhi0cdkicdhhlcdhiicd0i";
                break;
            }
            case 414: {
                p = "00hcd000i0h00habi00i00cdefg0h00000i0";
                break;
            }
            case 415: {
                p = "0000000efg0habhj0i00ikcdefgl0h00000i";
                break;
            }
            case 416: {
                p = "jjhcd0kki000llabh0cdh0i000icd00cdcd0";
                break;
            }
            case 417: {
                p = "hefg00i0cd0jab0h0kefgi0l0hhefg0ii0cd";
                break;
            }
            case 418: {
                p = "cdhcd000i0jh0ab0ki0efglhcdhh0i00iicd";
                break;
            }
            case 419: {
                p = "j0efg0kcd0jjlab0kkefg0ll00hefg00iefg";
                break;
            }
            case 420: {
                p = "efgj000cdkcdabhl0000i00h0hhcdi0iiefg";
                break;
            }
            case 421: {
                p = "h0cdh0i0cdijh0jabki0kcdlcdlhcdefgi00";
                break;
            }
            case 422: {
                p = "efg0jhcdcdkijab0lhk0000il0hcd0cdi000";
                break;
            }
            case 423: {
                p = "jhcdhhki0hiilabi000hhcd00iih00efgi00";
                break;
            }
            case 424: {
                p = "hh0000iicdj0ab0hkhefgili00hcd000i000";
                break;
            }
            case 425: {
                p = "0hefg00iefg0abhhh0cdiii0hcdcd0i00000";
                break;
            }
            case 426: {
                p = "0hcd0j0ijcdkabkh0lh0li00icdh00efgi00";
                break;
            }
            case 427: {
                p = "0hhcd0hiijh0iabki0hcdlcdicd00hcdcd0i";
                break;
            }
            case 428: {
                p = "cdj0cd00kcdj00labk0cdcdl0cdhcd0cdicd";
                break;
            }
            case 429: {
                p = "00hefgh0ihjjiabikkcdcdll0h0h000i0i00";
                break;
            }
            case 430: {
                p = "cdcdj0jefgkhkab0lil0h0cdcdi00hefg00i";
                break;
            }
            case 431: {
                p = "00hhcdcdiihhabh0iihhi0cdiiefghcdcd0i";
                break;
            }
            case 432: {
                p = "000000cdcdj0hhabkhiicdli000hcdcd0i00";
                break;
            }
            case 433: {
                p = "jhhefgkii000labh000h0icd0icdh0efg0i0";
                break;
            }
            case 434: {
                p = "hhcdhjiih0ik00iablefgj00hcdk00i00lcd";
                break;
            }
            case 435: {
                p = "0cdcd00cdh00abji00h0kefgi0l00hefg00i";
                break;
            }
            case 436: {
                p = "0hcdcd0iefghabh00i0hi0cd0icdh00000i0";
                break;
            }
            case 437: {
                p = "00jefgcdkcdhablj0ihcdkh0icdli0cd0000";
                break;
            }
            case 438: {
                p = "hh0000iicdcdabhh00cdiihhcdcdii0cd000";
                break;
            }
            case 439: {
                p = "h00efgicdjcdabhk0hcdil0iefg0h00efgi0";
                break;
            }
            case 440: {
                p = "0hcdhh0ijjiiabkk0000llcd0cd0hhcdcdii";
                break;
            }
            case 441: {
                p = "jhhcdhkii0hilhabih0i0jhi000ki0efgl00";
                break;
            }
            case 442: {
                p = "00hhcd00iijh0ab0kicdcdlh0hefgi0i0cd0";
                break;
            }
            case 443: {
                p = "cdhcdjj0icdkkabh0lljhicd0kiefg0lcd00";
                break;
            }
            case 444: {
                p = "00cdj0cdcdk0h0abl0i0efg0h00h00icdicd";
                break;
            }
            case 445: {
                p = "0hcdcd0iefgh0hab0i0ij00hcdk00i00lefg";
                break;
            }
            case 446: {
                p = "hefghhi0j0iiabk00000lefg0cdhcdefgi00";
                break;
            }
            case 447: {
                p = "hhjcd0iikcd0abl0h0h0cdiji00hhkefgiil";
                break;
            }
            case 448: {
                p = "h0jefgi0k00hablh0ihcdi0hihefgi0iefg0";
                break;
            }
            case 449: {
                p = "0000j0efg0khabh0lih0i0cdiefg0h00000i";
                break;
            }
            case 450: {
                p = "0h000h0iefgiabhhjh00iikih0cdl0icdcd0";
                break;
            }
            case 451: {
                p = "0hcdhh0icdiiab0hh0000ii0000h00000i00";
                break;
            }
            case 452: {
                p = "efg0j0efg0khabh0li0ji0cd0k000h0lefgi";
                break;
            }
            case 453: {
                p = "efg0jhhh00kiiiablh0hh00i0iiefg000000";
                break;
            }
            case 454: {
                p = "0hcdcd0iefgh0hab0i0ij00hcdk00i00lefg";
                break;
            }
            case 455: {
                p = "h0efgji00cdkab0h0l000icd00hcd000iefg";
                break;
            }
            case 456: {
                p = "efgj0h00hk0iabil0hjcdcdik00efgl0cd00";
                break;
            }
            case 457: {
                p = "0000jhcdcdki0hablh0ij00icdkh0000licd";
                break;
            }
            case 458: {
                p = "cdcdh0cdjhi0abki0000lcdj0cd0hkefg0il";
                break;
            }
            case 459: {
                p = "0000j0hcd0k0ihabl0hihcd0ihi0000iefg0";
                break;
            }
            case 460: {
                p = "j0hcdhk0ij0ilabk00000lcdcdcdh0cdcdi0";
                break;
            }
            case 461: {
                p = "00efg00000j00abhkhefgili00hefg00iefg";
                break;
            }
            case 462: {
                p = "hjcdcdik00jj0labkkcdh0ll00icd0000000";
                break;
            }
            case 463: {
                p = "cd0hcd0cdi0j00abhkcdcdilcdhh0000iicd";
                break;
            }
            case 464: {
                p = "cd00jhefg0kihab0l0i0h000h0iefgicdcd0";
                break;
            }
            case 465: {
                p = "hhefg0iicdcdabh00hh0i0hiicd0ihcdcd0i";
                break;
            }
            case 466: {
                p = "00j0cd00k00jabl00k0hefgl0icdh00000i0";
                break;
            }
            case 467: {
                p = "00hjcdcdikh0habli0ihcdcd0ih00h00icdi";
                break;
            }
            case 468: {
                p = "cdcdj0efg0k0hab0l0icd000hhcdcdiicdcd";
                break;
            }
            case 469: {
                p = "0hjefg0ik00habl00ij00hhhkcdiiilcd000";
                break;
            }
            case 470: {
                p = "hcdcdhi00j0iab0k000cdlcdcdcdh00000i0";
                break;
            }
            case 471: {
                p = "hj0000ik00jhhlabkiicd0l000hefgcdicd0";
                break;
            }
            case 472: {
                p = "cd00000hcdj00iabk00hcdl00i0hcdcd0i00";
                break;
            }
            case 473: {
                p = "0h00hj0icdik0abh0l0cdi000hhefg0ii000";
                break;
            }
            case 474: {
                p = "0cd00j0cdhjk0abikl0hcdl00ihefg00iefg";
                break;
            }
            case 475: {
                p = "00h0cd00i00habh00i00i0hhefg0iiefg000";
                break;
            }
            case 476: {
                p = "0jhefghki000ilabh0000hij000ihkcdcdil";
                break;
            }
            case 477: {
                p = "h00000i0efg0ab0h0jefgihkcdcdilcd0000";
                break;
            }
            case 478: {
                p = "j00000k00hj0labik0efghl000hi00cdicd0";
                break;
            }
            case 479: {
                p = "00hhcd00iihhabh0iijji0cdkkefghllcd0i";
                break;
            }
            case 480: {
                p = "j00jcdk00kjjlablkkcdh0ll00iefgefg000";
                break;
            }
            case 481: {
                p = "hefgj0i0cdkhab00lihefg00i00h00cd0icd";
                break;
            }
            case 482: {
                p = "h0cd00i00jcdab0k000h0lcd0icd0hcdcd0i";
                break;
            }
            case 483: {
                p = "cdcdh00efgi0abhj00cdikcdhcdl0hi0cd0i";
                break;
            }
            case 484: {
                p = "00h00000i0cdabh00hcdi0hiefg0ihefg00i";
                break;
            }
            case 485: {
                p = "hhefghiij0hiabkhi000licd0cd0h0cdcdi0";
                break;
            }
            case 486: {
                p = "efgh0000jicdabk00jh0lcdkihefgl0icdcd";
                break;
            }
            case 487: {
                p = "00j0cd00k00jabl00k00efglefg0h00000i0";
                break;
            }
            case 488: {
                p = "cdcd0jhcdcdkijhablhkih00ilhicd00iefg";
                break;
            }
            case 489: {
                p = "0cdhcd0j0ijj0kabkk0lcdll00hefg00icd0";
                break;
            }
            case 490: {
                p = "0efg00000hcdab0ijhhefgkii0h0l000icd0";
                break;
            }
            case 491: {
                p = "h0cd00iefghhab0jiicd0khh0h0lii0iefg0";
                break;
            }
            case 492: {
                p = "hj0000ikcd0j0lab0kcd0h0lh00icdicdcd0";
                break;
            }
            case 493: {
                p = "0hcdhhhi0hiiiabi000cd0000hhefg0iiefg";
                break;
            }
            case 494: {
                p = "0hefgh0ih00iabi00hh0hh0ii0iicd000000";
                break;
            }
            case 495: {
                p = "hh0cd0iicdcdabh00hhhi0hiiicdihcd000i";
                break;
            }
            case 496: {
                p = "0hefg00iefghabh0hicdi0ih0hefgi0i0000";
                break;
            }
            case 497: {
                p = "efg0jhhh00kiiiablh0hh00i0iiefg000000";
                break;
            }
            case 498: {
                p = "00efg000hh00abii00cdhcdjhhicdkii0cdl";
                break;
            }
            case 499: {
                p = "efgjjjh00kkkiablllh0h000ihicd00icd00";
                break;
            }
            case 500: {
                p = "0000j0cdcdkh0ab0li0hh0cd0ii00hefg00i";
                break;
            }
        }
        // When no case matched, the loop is skipped and charAt is never called on null. cells
        // stays empty in that case.
        if (p != null) {
            // The level is a 6x6 grid, one character per cell, row by row.
            for (int i = 0; i < 6; ++i) {
                // The index j + i * 6 walks row i from left to right. For example, row 2, column 3
                // reads index 15, and the last cell, row 5, column 5, reads index 35.
                for (int j = 0; j < 6; ++j) {
                    // Five character codes each create a CandyBlock. The second constructor
                    // argument (1 to 5) is the kind passed on for that character. The cell's
                    // column and row are passed as grid coordinates, with cellSize as the last
                    // argument.
                    switch (p.charAt(j + i * 6)) {
                        case 'j': {
                            this.cells.addElement(new CandyBlock(this.game, 5, j, i, this.cellSize));
                            break;
                        }
                        case 'e': {
                            this.cells.addElement(new CandyBlock(this.game, 3, j, i, this.cellSize));
                            break;
                        }
                        case 'h': {
                            this.cells.addElement(new CandyBlock(this.game, 4, j, i, this.cellSize));
                            break;
                        }
                        case 'a': {
                            this.cells.addElement(new CandyBlock(this.game, 1, j, i, this.cellSize));
                            break;
                        }
                        case 'c': {
                            this.cells.addElement(new CandyBlock(this.game, 2, j, i, this.cellSize));
                            break;
                        }
                    }
                }
            }
        }
        // The first element is the first block met in the scan. For example, if the first block
        // character is at index 10, selectedCell is in row 1, column 4. If the layout has no block
        // character at all, elementAt(0) throws ArrayIndexOutOfBoundsException.
        this.selectedCell = (CandyBlock)this.cells.elementAt(0);
        // A new cursor is created on every build rather than moved back, so its draw code starts
        // as the kind-6 constructor leaves it, whatever select had set before.
        this.cursor = new CandyBlock(this.game, 6, 0, 0, this.cellSize);
        // Image.createImage(String) throws IOException when the resource cannot be read. The catch
        // only prints a message, so bannerImage stays null and the level still starts in state 5.
        try {
            // Clearing the old banner first makes the next null check always true, so the banner
            // is reloaded on every build. This matters because the chosen image depends on
            // levelIndex, which next level changes.
            if (this.bannerImage != null) {
                this.bannerImage = null;
            }
            if (this.bannerImage == null) {
                // Slot 49 of a block of 50, levelIndex 49, 99 and so on up to 499, loads
                // congratulation.png, and every other level loads level-com.png. For example,
                // levelIndex 98 gives 98 % 50 = 48 and loads level-com.png, while 99 gives 49 and
                // loads congratulation.png.
                if (this.levelIndex % 50 == 49) {
                    this.bannerImage = Image.createImage("/congratulation.png");
                }
                else {
                    this.bannerImage = Image.createImage("/level-com.png");
                }
            }
        }
        catch (Exception ex) {
            System.out.println("Game loadImage level");
        }
        // Only from this point do the board keys act. Everything the state-5 handlers use (cursor,
        // selectedCell, cells) has been set above.
        this.gameState = 5;
    }

    /**
     * Called when a level is finished. Switches to the end-of-level menu (state 14) and marks the
     * level done in splashScreen. The row is the level's own block of 50 (levelIndex / 50) and the
     * column is levelIndex % 50, in the range 0 to 49.
     */
    public final void fillLevelCell() {
        // Adds one to moves, as countMove() does, so the move that ends the level is counted here
        // without a separate countMove() call.
        ++this.moves;
        this.gameState = 14;
        // n is the level's slot within its block of 50, 0 to 49. For levelIndex 123, n is 23 and
        // the row below is 123 / 50 = 2.
        final int n = this.levelIndex % 50;
        // Recording stops once savedSelection reaches 10, after the last level is finished; that
        // level is already stored then.
        if (this.game.levelSelectScreen.savedSelection < 10) {
            // Writes 1 at row levelIndex / 50, column n. With levelIndex 0 to 499 the row is 0 to
            // 9, so levelStates must have at least 10 rows of 50. For levelIndex 123 the entry is
            // levelStates[2][23]. Marking an already finished level writes 1 again with no other
            // effect.
            this.game.splashScreen.levelStates[this.levelIndex / 50][n] = 1;
            // refresh() is called right after the write, so splashScreen acts on the updated
            // levelStates.
            this.game.splashScreen.refresh();
            // Finishing slot 49 closes the block, and savedSelection moves to the next row, even
            // when the level is replayed. For example, levelIndex 99 gives slot 49, so
            // savedSelection becomes 2. When it reaches 10, the menu hides next level.
            if (n == 49) {
                this.game.levelSelectScreen.savedSelection = this.levelIndex / 50 + 1;
            }
        }
    }

    /**
     * Adds one to moves. Only this method, fillLevelCell() and reset() change moves, and reset()
     * sets it back to 0 for each new build.
     */
    public final void countMove() {
        ++this.moves;
    }
}
