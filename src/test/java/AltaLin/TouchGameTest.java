/*
 * Plays the game on a touch phone by pressing, dragging and releasing at screen pixels, then
 * checks screen states, menu selection, level-grid paging and candy moves. The game starts once
 * for the class, and each test first calls toMainMenu or openLevel to reach its starting screen.
 */
package AltaLin;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import static AltaLin.Phone.*;
import static org.junit.Assert.*;

/**
 * The game on a 480x800 touch phone, tapped and dragged as a player would.
 */
public class TouchGameTest {

    // the right soft key's corner
    private static final int BACK_X = 470, BACK_Y = 790;

    @BeforeClass
    public static void startGame() throws Exception {
        start(TOUCH);
    }

    @Test
    public void menuHighlightFollowsADragAndATapOpensTheRow() throws Exception {
        toMainMenu();
        assertEquals(Arrays.asList("Play", "Help", "About", "Exit"), Arrays.asList(canvas.menuScreen.menuLabels));
        // rows are 95 px apart from y 140
        press(240, 180);
        drag(240, 275);
        release(240, 275);
        assertEquals(1, canvas.menuScreen.menu.getSelected());
        assertEquals("a drag opens nothing", 4, canvas.state);
        // (370 - 140) / 95 = 2.4 puts the tap on row 2, About, which is state 6.
        tap(240, 370);
        assertEquals(6, canvas.state);
        tap(BACK_X, BACK_Y);
        assertEquals(4, canvas.state);
        // the lower part of the last button, Exit
        tap(240, 500);
        // Exit opens the same prompt, state 8, as the keypad phone does.
        assertEquals(8, canvas.state);
        tap(BACK_X, BACK_Y);
        assertEquals(4, canvas.state);
    }

    @Test
    public void helpOnATouchPhoneIsTheTouchHelp() throws Exception {
        toMainMenu();
        tap(240, 275);
        assertEquals(7, canvas.state);
        // Expects message 3 with its carriage returns stripped and one trailing space added.
        assertEquals(Texts.messages[3].replace("\r", "") + " ", text(canvas.textScreen));
        tap(BACK_X, BACK_Y);
        assertEquals(4, canvas.state);
    }

    @Test
    public void aTapOpensARoomAndASwipeTurnsItsLevelPages() throws Exception {
        toMainMenu();
        tap(240, 180);
        GridMenu grid = canvas.levelSelectScreen.grid;
        gridShown();
        // room 2 of the three columns 146 px apart from x 40
        tap(226, 220);
        // (226 - 40) / 146 = 1.3 gives column 1, the index that savedSelection keeps.
        assertEquals(13, canvas.levelSelectScreen.mode);
        assertEquals(1, canvas.levelSelectScreen.savedSelection);
        gridShown();
        // This 150 px pull to the left is longer than the 146 px cell width; the later 40 px pull
        // is not.
        press(300, 300);
        drag(150, 300);
        release(150, 300);
        // slideDirection -1 is awaited as the end of the slide before the page is read.
        waitFor(3000, () -> grid.slideDirection == -1);
        assertEquals("a swipe of a cell or more turns the page", 2, grid.currentPage);
        press(300, 300);
        drag(260, 300);
        release(260, 300);
        waitFor(3000, () -> grid.slideDirection == -1);
        assertEquals("a shorter pull eases back", 2, grid.currentPage);
        assertEquals(0, grid.scrollX);
        tap(BACK_X, BACK_Y);
        assertEquals(12, canvas.levelSelectScreen.mode);
        assertEquals(1, grid.selected);
    }

    @Test
    public void aDraggedCandySnapsToACellAndDraggingTheRedOneOutOpensTheDialog() throws Exception {
        openLevel(0, 0);
        final LevelScreen screen = canvas.gameScreen;
        final CandyBlock bar = (CandyBlock) screen.cells.elementAt(0);
        final CandyBlock red = (CandyBlock) screen.cells.elementAt(1);
        // the board's cells are 70 px from (30, 119); the bar stands in column 4 from row 1
        press(345, 224);
        waitFor(2000, () -> screen.selectedCell == bar && bar.getDrawCode() == 7);
        // 125 / 70 = 1.8 rounds to two cells, moving the bar from row 1 to row 3, which is pixel y
        // 210.
        drag(345, 224 + 125);
        release(345, 224 + 125);
        waitFor(2000, () -> bar.getPixelY() == 3 * 70);
        assertEquals("125 px down snaps two cells down", 3, bar.getGridY());
        assertEquals(1, screen.moves);
        // (135 - 30) / 70 = 1.5 and (294 - 119) / 70 = 2.5 put the press on column 1, row 2, where
        // the red candy lies.
        press(135, 294);
        waitFor(2000, () -> screen.selectedCell == red && red.getDrawCode() == 7);
        drag(135 + 300, 294);
        release(135 + 300, 294);
        // Pulling the red candy 300 px to the right brings game state 14.
        assertEquals(14, screen.gameState);
        // Next is the third button
        tap(360, 470);
        assertEquals(1, screen.levelIndex);
        assertEquals(5, screen.gameState);
    }
}
