/*
 * Plays the game on a keypad phone through the emulator's key events, as a player would, and
 * checks its state fields, record store, sounds and painted pixels. Each test first reaches its
 * screen with the Phone helpers, since all tests share the one running game left as the test
 * before left it. The states read here are 4 the main menu, 5 play, 6 About, 7 Help and 11 level
 * select (mode 12 the rooms, 13 the levels); gameState 14 is the level-complete dialog.
 */
package AltaLin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.junit.Test;

import static AltaLin.Phone.*;
import static org.junit.Assert.*;

/**
 * The game on a keypad phone (no pointer events), driven by keys as a player would.
 */
public class KeypadGameTest {

    @BeforeClass
    public static void startGame() throws Exception {
        start(KEYPAD);
    }

    /**
     * The board's candies in their stored order; room 1, level 1 keeps the column 5 bar first and
     * the red candy second.
     */
    private static CandyBlock cell(int index) {
        return (CandyBlock) canvas.gameScreen.cells.elementAt(index);
    }

    @Test
    public void playMovesACandyAlongItsAxisCountsMovesAndRefusesABlockedMove() throws Exception {
        // Room 1, level 1 holds two candies: the bar and the red candy.
        openLevel(0, 0);
        final LevelScreen screen = canvas.gameScreen;
        assertEquals(5, canvas.state);
        assertEquals(2, screen.cells.size());
        final CandyBlock red = cell(1);
        pick(red);
        // up is not the red candy's axis
        hold(-1, () -> screen.heldTicks >= 4);
        assertEquals(2, red.getGridY());
        // one cell right is free; the next two tries meet the vertical candy
        hold(-4, () -> screen.heldTicks >= 7);
        play(300);
        assertEquals(2, red.getGridX());
        assertEquals(140, red.getPixelX());
        assertEquals(1, screen.moves);
        int seconds = screen.playSeconds;
        // 2100 ms is more than two seconds, so the clock must have counted at least once.
        play(2100);
        assertTrue("the clock counts seconds", screen.playSeconds > seconds);
        // left soft key resets the level
        key(-6);
        // Read again from the board rather than through red, since reset puts the level back to
        // its start.
        assertEquals(1, cell(1).getGridX());
        assertEquals(0, screen.moves);
        // right soft key goes back to the levels with this level highlighted
        key(-7);
        assertEquals(11, canvas.state);
        assertEquals(13, canvas.levelSelectScreen.mode);
        assertEquals(0, canvas.levelSelectScreen.grid.selected);
    }

    @Test
    public void completingALevelOpensTheDialogWhoseButtonsReplayGoToMenuAndNext() throws Exception {
        openLevel(0, 0);
        LevelScreen screen = canvas.gameScreen;
        solveFirstLevel();
        assertEquals(14, screen.gameState);
        // the release of the key that took the red candy out came after the state changed: dropped
        assertEquals(0, screen.menuChoice);
        // Three choices here: right from 2 wraps to 0 and left from 0 wraps to 2.
        key(-4);
        key(-4);
        assertEquals(2, screen.menuChoice);
        key(-4);
        assertEquals(0, screen.menuChoice);
        key(-3);
        assertEquals(2, screen.menuChoice);
        // Replay
        key(-3);
        key(-5);
        assertEquals(5, screen.gameState);
        assertEquals(0, screen.levelIndex);
        assertEquals(1, cell(1).getGridX());
        // Menu
        solveFirstLevel();
        // Choice 0 is Menu, leaving for the level grid (mode 13).
        key(-5);
        assertEquals(11, canvas.state);
        assertEquals(13, canvas.levelSelectScreen.mode);
        // Next
        key(-5);
        solveFirstLevel();
        key(-4);
        key(-4);
        key(-5);
        assertEquals(5, screen.gameState);
        // Next gives level index 1, the room's second level.
        assertEquals(1, screen.levelIndex);
        // level 2's layout holds 10 candies
        assertEquals(10, screen.cells.size());
    }

    @Test
    public void aFinishedLevelIsKeptInTheRecordStore() throws Exception {
        openLevel(0, 0);
        solveFirstLevel();
        // Finishing a level marks it in the table and writes the table to the record store.
        assertEquals(1, canvas.splashScreen.levelStates[0][0]);
        // a new start reads the record store back
        SplashScreen restarted = new SplashScreen();
        assertEquals(1, restarted.levelStates[0][0]);
        assertEquals(0, restarted.levelStates[0][1]);
        assertEquals(0, restarted.levelStates[1][0]);
    }

    @Test
    public void soundSwitchesBetweenTuneAndLevelCompleteAndStopsWhenHidden() throws Exception {
        // Synchronized because the recorders are called on the event thread while the test thread
        // reads the log.
        final List<String> log = Collections.synchronizedList(new ArrayList<String>());
        midlet.getDisplay().callSerially(() -> {
            // Stopping first sets the playing id to 0, so the next sound_play of the tune calls
            // start on the recorder rather than returning early.
            midlet.sound_stop();
            midlet.tune = recorder("tune", log);
            midlet.levelCompleteSound = recorder("complete", log);
        });
        openLevel(0, 0);
        play(200);
        assertEquals(Arrays.asList("tune.start"), log);
        solveFirstLevel();
        play(200);
        // Switching sounds stops the one playing before starting the other.
        assertEquals(Arrays.asList("tune.start", "tune.stop", "complete.start"), log);
        // Replay restarts the level, and the tune comes back in place of the level-complete sound.
        key(-4);
        key(-5);
        play(200);
        assertEquals(Arrays.asList("tune.start", "tune.stop", "complete.start", "complete.stop", "tune.start"), log);
        log.clear();
        // Showing another screen hides the canvas, which stops the tune; showing the canvas again
        // starts it.
        midlet.getDisplay().setCurrent(new Form("Call"));
        play(300);
        assertEquals(Arrays.asList("tune.stop"), log);
        midlet.getDisplay().setCurrent(canvas);
        play(300);
        assertEquals(Arrays.asList("tune.stop", "tune.start"), log);
    }

    @Test
    public void keyMapperTurnsAnotherPhonesDirectionAndFireKeysIntoTheGamesCodes() {
        // The emulator's keys for the five actions already send -1 to -5, so no mapper is needed.
        assertNull("the emulator's keys already send the game's codes", KeyMapper.forCanvas(canvas));
        // A canvas whose key code for each action is 100 plus the action, so none matches the
        // game's codes.
        Canvas otherPhone = new Canvas() {
            protected void paint(Graphics g) {
            }

            public int getKeyCode(int gameAction) {
                return 100 + gameAction;
            }
        };
        KeyMapper mapper = KeyMapper.forCanvas(otherPhone);
        assertEquals(-1, mapper.map(100 + Canvas.UP));
        assertEquals(-2, mapper.map(100 + Canvas.DOWN));
        assertEquals(-3, mapper.map(100 + Canvas.LEFT));
        assertEquals(-4, mapper.map(100 + Canvas.RIGHT));
        assertEquals(-5, mapper.map(100 + Canvas.FIRE));
        // A soft key's or a number key's code is not one of the five actions and comes back
        // unchanged.
        assertEquals(-6, mapper.map(-6));
        assertEquals(Canvas.KEY_NUM5, mapper.map(Canvas.KEY_NUM5));
    }

    @Test
    public void helpShowsTheKeyHelpScrollsWithinItsLinesAndGoesBack() throws Exception {
        toMainMenu();
        // Row 1 of the main menu is Help.
        menuRow(1);
        key(-5);
        TextForm help = canvas.textScreen;
        assertEquals(7, canvas.state);
        assertEquals("HELP", help.heading);
        // Help's lines, joined, give the message with its carriage returns gone and a trailing
        // space.
        assertEquals(Texts.messages[2].replace("\r", "") + " ", text(help));
        int lines = (Integer) field(help, "totalLines");
        // One paint before each down press, as the phone would paint between keys; pressing as
        // many times as there are lines is more than scrolling needs, so the view ends at its last
        // line.
        for (int i = 0; i < lines; i++) {
            screen();
            key(-2);
        }
        screen();
        int lastFirstLine = (Integer) field(help, "firstLine");
        assertTrue(lastFirstLine > 0);
        assertEquals("the last line shows", lines, field(help, "endLine"));
        // The same number of presses up brings the first shown line back to 0.
        for (int i = 0; i < lines; i++) {
            key(-1);
        }
        assertEquals(0, field(help, "firstLine"));
        key(-7);
        assertEquals(4, canvas.state);
    }

    @Test
    public void aboutShowsTheAboutTextCentredAndGoesBack() throws Exception {
        toMainMenu();
        // Row 2 of the main menu is About.
        menuRow(2);
        key(-5);
        assertEquals(6, canvas.state);
        assertEquals("About Us", canvas.textScreen.heading);
        assertEquals(Texts.messages[0].replace("\r", "") + " ", text(canvas.textScreen));
        // the third line, "India", is drawn about the middle, not from the left margin
        assertEquals(0x141414, pixel(240, 190 + 2 * 45 + 15));
        assertNotEquals(0x141414, pixel(45, 190 + 2 * 45 + 15));
        key(-7);
        assertEquals(4, canvas.state);
    }

    @Test
    public void roomsMoveTheirHighlightWithKeysAndBackReturnsToTheMenu() throws Exception {
        openRooms();
        GridMenu grid = canvas.levelSelectScreen.grid;
        assertEquals(11, canvas.state);
        assertEquals(12, canvas.levelSelectScreen.mode);
        // Ten rooms, and a step down moves by one row's width of columns.
        assertEquals(10, grid.itemCount);
        key(-4);
        assertEquals(1, grid.selected);
        key(-2);
        assertEquals(1 + grid.pageColumns, grid.selected);
        key(-1);
        // Up returns to room 1 (index 1); left twice goes to 0 and then wraps to 9.
        key(-3);
        key(-3);
        assertEquals("left of the first room is the last", 9, grid.selected);
        key(-7);
        assertEquals(4, canvas.state);
    }

    @Test
    public void levelsShowFinishedOnesWithTheOtherTileAndBackHighlightsTheirRoom() throws Exception {
        // Marks room 3, level 2 as finished straight in the table, so its tile is drawn as
        // finished.
        canvas.splashScreen.levelStates[2][1] = 1;
        openRooms();
        // Two steps right and fire open room 3 (index 2), with its 50 levels.
        key(-4);
        key(-4);
        key(-5);
        assertEquals(13, canvas.levelSelectScreen.mode);
        assertEquals(50, canvas.levelSelectScreen.grid.itemCount);
        gridShown();
        assertEquals("an unfinished level", 0x78B4FF, pixel(35 + 5, 185));
        // The second tile, 80 + 29 px right of the first, shows the finished colour; the first
        // shows the unfinished one.
        assertEquals("a finished level", 0x969696, pixel(35 + 80 + 29 + 5, 185));
        key(-7);
        assertEquals(12, canvas.levelSelectScreen.mode);
        // Back to the rooms highlights room 3, the one just left.
        assertEquals(2, canvas.levelSelectScreen.grid.selected);
    }

    @Test
    public void hidingTheGameStopsItsLoopAndShowingItGoesOnWhereItWas() throws Exception {
        openLevel(0, 0);
        LevelScreen screen = canvas.gameScreen;
        // Hiding the canvas: after 200 ms the loop has stopped, so the play ticks stay still over
        // the next 500 ms.
        midlet.getDisplay().setCurrent(new Form("Call"));
        play(200);
        int ticks = screen.playTicks;
        play(500);
        assertEquals(ticks, screen.playTicks);
        // the phone pauses and resumes the MIDlet; nothing is built anew
        MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
        // pauseApp only stops the sound, and startApp builds nothing when the canvas already
        // exists.
        access.pauseApp();
        access.startApp();
        midlet.getDisplay().setCurrent(canvas);
        // With the canvas shown again the loop runs on and the same level keeps playing.
        play(300);
        assertTrue(screen.playTicks > ticks);
        assertSame(canvas, midlet.getDisplay().getCurrent());
        assertSame(screen, canvas.gameScreen);
        assertEquals(5, canvas.state);
        assertEquals(5, screen.gameState);
    }
}
