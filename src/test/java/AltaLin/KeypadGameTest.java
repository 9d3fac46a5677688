package AltaLin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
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

    private static CandyBlock cell(int index) {
        return (CandyBlock) canvas.gameScreen.cells.elementAt(index);
    }

    @Test
    public void playMovesACandyAlongItsAxisCountsMovesAndRefusesABlockedMove() throws Exception {
        openLevel(0, 0);
        final LevelScreen screen = canvas.gameScreen;
        assertEquals(5, canvas.state);
        assertEquals(2, screen.cells.size());
        final CandyBlock red = cell(1);
        pick(red);
        // up is not the red candy's axis
        hold(-1, () -> screen.selection >= 4);
        assertEquals(2, red.getGridY());
        // one cell right is free; the next two tries meet the vertical candy
        hold(-4, () -> screen.selection >= 7);
        play(300);
        assertEquals(2, red.getGridX());
        assertEquals(140, red.getPixelX());
        assertEquals(1, screen.moves);
        int seconds = screen.pendingCount;
        play(2100);
        assertTrue("the clock counts seconds", screen.pendingCount > seconds);
        // left soft key resets the level
        key(-6);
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
        assertEquals(0, screen.menuMode);
        key(-4);
        key(-4);
        assertEquals(2, screen.menuMode);
        key(-4);
        assertEquals(0, screen.menuMode);
        key(-3);
        assertEquals(2, screen.menuMode);
        // Replay
        key(-3);
        key(-5);
        assertEquals(5, screen.gameState);
        assertEquals(0, screen.levelIndex);
        assertEquals(1, cell(1).getGridX());
        // Menu
        solveFirstLevel();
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
        assertEquals(1, screen.levelIndex);
        // level 2's layout holds 10 candies
        assertEquals(10, screen.cells.size());
    }

    @Test
    public void aFinishedLevelIsKeptInTheRecordStore() throws Exception {
        openLevel(0, 0);
        solveFirstLevel();
        assertEquals(1, canvas.splashScreen.levelStates[0][0]);
        // a new start reads the record store back
        SplashScreen restarted = new SplashScreen();
        assertEquals(1, restarted.levelStates[0][0]);
        assertEquals(0, restarted.levelStates[0][1]);
        assertEquals(0, restarted.levelStates[1][0]);
    }

    @Test
    public void soundSwitchesBetweenTuneAndLevelCompleteAndStopsWhenHidden() throws Exception {
        final List<String> log = Collections.synchronizedList(new ArrayList<String>());
        midlet.getDisplay().callSerially(() -> {
            midlet.sound_stop();
            midlet.tune = recorder("tune", log);
            midlet.levelCompleteSound = recorder("complete", log);
        });
        openLevel(0, 0);
        play(200);
        assertEquals(Arrays.asList("tune.start"), log);
        solveFirstLevel();
        play(200);
        assertEquals(Arrays.asList("tune.start", "tune.stop", "complete.start"), log);
        key(-4);
        key(-5);
        play(200);
        assertEquals(Arrays.asList("tune.start", "tune.stop", "complete.start", "complete.stop", "tune.start"), log);
        log.clear();
        midlet.getDisplay().setCurrent(new Form("Call"));
        play(300);
        assertEquals(Arrays.asList("tune.stop"), log);
        midlet.getDisplay().setCurrent(canvas);
        play(300);
        assertEquals(Arrays.asList("tune.stop", "tune.start"), log);
    }

    @Test
    public void keyMapperTurnsAnotherPhonesDirectionAndFireKeysIntoTheGamesCodes() {
        assertNull("the emulator's keys already send the game's codes", KeyMapper.forCanvas(canvas));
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
        assertEquals(-6, mapper.map(-6));
        assertEquals(Canvas.KEY_NUM5, mapper.map(Canvas.KEY_NUM5));
    }
}
