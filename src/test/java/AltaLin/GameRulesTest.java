/*
 * Checks the rules the screens rest on, on a keypad phone: how the scroll menu's window follows
 * its selection, how text is broken into lines, how the level grid pages, how candies move and
 * slide, when rectangles overlap, and what finishing a room's last level opens. Some tests build a
 * menu, form or candy and call it directly; others drive the shared running game with key codes
 * (-1 up, -2 down, -3 left, -4 right, -5 fire, -6 and -7 the soft keys) and read its fields or
 * painted pixels. Because every test uses the one running game, each first opens the screen it
 * needs.
 */
package AltaLin;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import static AltaLin.Phone.*;
import static org.junit.Assert.*;

/**
 * The rules the screens rest on, on a keypad phone.
 */
public class GameRulesTest {

    /**
     * Launches the game only if no earlier test class in this JVM did, then waits until the main
     * menu shows.
     */
    @BeforeClass
    public static void startGame() throws Exception {
        start(KEYPAD);
    }

    /**
     * The private fields are read by reflection; lastVisible is one past the last shown row, so a
     * window of rows 0 to 2 reads as 0, 3.
     */
    private static List<Object> window(ScrollMenu menu) throws Exception {
        return Arrays.asList(menu.getSelected(), field(menu, "firstVisible"), field(menu, "lastVisible"));
    }

    /**
     * Only the first lineCount entries of the array are the broken lines.
     */
    private static List<String> lines(TextForm form, String text) throws Exception {
        form.setText(text);
        String[] lines = (String[]) field(form, "lines");
        return Arrays.asList(lines).subList(0, (Integer) field(form, "lineCount"));
    }

    /**
     * What the red candy does when it passes column 5.
     */
    private static void finishLevel() throws InterruptedException {
        // Runs the call on the event thread, the one that handles keys and paints, and settle
        // waits for it to finish.
        midlet.getDisplay().callSerially(canvas.gameScreen::fillLevelCell);
        settle();
    }

    @Test
    public void scrollMenuWindowFollowsTheSelectionAndWrapsAtBothEnds() throws Exception {
        // six rows where a keypad phone shows three: selected row, first shown, one past the last
        ScrollMenu menu = new ScrollMenu(canvas, 6);
        assertEquals(Arrays.asList(0, 0, 3), window(menu));
        // Down twice reaches row 2, still inside rows 0 to 2, so the window does not move.
        menu.moveSelection(-2);
        menu.moveSelection(-2);
        assertEquals(Arrays.asList(2, 0, 3), window(menu));
        // Row 3 lies past the window's end of 3, so the window slides down one row to rows 1 to 3
        // rather than jumping a page.
        menu.moveSelection(-2);
        assertEquals(Arrays.asList(3, 1, 4), window(menu));
        menu.moveSelection(-1);
        menu.moveSelection(-1);
        assertEquals("the window holds while the row shows", Arrays.asList(1, 1, 4), window(menu));
        menu.moveSelection(-1);
        assertEquals(Arrays.asList(0, 0, 3), window(menu));
        menu.moveSelection(-1);
        assertEquals("up from the first row wraps to the last", Arrays.asList(5, 3, 6), window(menu));
        menu.moveSelection(-1);
        menu.moveSelection(-1);
        menu.moveSelection(-1);
        // Up from 5 gives rows 4 and 3, both inside the window 3 to 5; row 2 moves the window's
        // start to 2.
        assertEquals(Arrays.asList(2, 2, 5), window(menu));
        // Down from row 2 gives rows 3, 4 and 5, then the fourth press wraps to row 0 and the
        // window back to the top.
        menu.moveSelection(-2);
        menu.moveSelection(-2);
        menu.moveSelection(-2);
        menu.moveSelection(-2);
        assertEquals("down from the last row wraps to the first", Arrays.asList(0, 0, 3), window(menu));
    }

    @Test
    public void textBreaksAtLineBreaksWrapsAtSpacesAndSplitsAWordLongerThanALine() throws Exception {
        TextForm form = new TextForm(canvas);
        // A carriage return ends a line; every line comes back with a trailing space except one
        // ended by the break.
        assertEquals(Arrays.asList("ab", "cd "), lines(form, "ab\rcd"));
        // ten M are 250 px; a line holds 400
        String ten = "MMMMMMMMMM";
        assertEquals(Arrays.asList(ten + " ", ten + " "), lines(form, ten + " " + ten));
        // Twenty M with no space: 16 of them fill the 400 px exactly (16 x 25), and the remaining
        // four go on the next line.
        assertEquals(Arrays.asList(ten + "MMMMMM", "MMMM "), lines(form, ten + ten));
    }

    @Test
    public void levelPagesRoundUpTheLastOneIsShortAndKeysWrapAndTurnPages() throws Exception {
        openRooms();
        GridMenu grid = canvas.levelSelectScreen.grid;
        gridShown();
        assertEquals("ten rooms fit one page", 1, grid.pageCount);
        assertEquals(10, grid.itemsPerPage);
        // Fire opens the room's levels, so the grid is laid out again with 20 to a page.
        key(-5);
        gridShown();
        assertEquals(20, grid.itemsPerPage);
        assertEquals("50 levels at 20 a page", 3, grid.pageCount);
        // Left from the first level wraps to the last, 49, on page 3 (pages count from 1), holding
        // levels 40 up to 50: ten levels in rows of four give three rows.
        key(-3);
        assertEquals(49, grid.selected);
        assertEquals(3, grid.currentPage);
        assertEquals(Arrays.asList(40, 50, 3), Arrays.asList(grid.pageStart, grid.pageEnd, grid.pageRows));
        key(-4);
        assertEquals("right of the last level is the first", 0, grid.selected);
        assertEquals(Arrays.asList(1, 0, 20), Arrays.asList(grid.currentPage, grid.pageStart, grid.pageEnd));
        // Up from level 0 lands on 16, the first column of the bottom row, so a full page is four
        // columns by five rows.
        key(-1);
        assertEquals("up from the top row goes to the bottom row", 16, grid.selected);
        // From 16 the fourth step right passes 19, the page's last, and turns to page 2.
        key(-4);
        key(-4);
        key(-4);
        key(-4);
        assertEquals(20, grid.selected);
        assertEquals(2, grid.currentPage);
    }

    @Test
    public void candiesMoveOnlyAlongTheirAxisInsideTheBoardButTheRedOneLeavesOnTheRight() {
        // By what this test checks, the first argument 2 or 3 makes a candy that moves across, 4
        // or 5 one that moves up and down, and 1 the red one; 70 is the cell's size in pixels.
        CandyBlock across = new CandyBlock(canvas, 2, 4, 0, 70);
        // Down is off this candy's axis, and right from column 4 is refused at the board's edge.
        across.handleKey(-2);
        across.handleKey(-4);
        assertEquals(Arrays.asList(4, 0), Arrays.asList(across.getGridX(), across.getGridY()));
        across = new CandyBlock(canvas, 3, 0, 5, 70);
        across.handleKey(-3);
        assertEquals(0, across.getGridX());
        CandyBlock upright = new CandyBlock(canvas, 5, 5, 3, 70);
        upright.handleKey(-3);
        upright.handleKey(-2);
        assertEquals(Arrays.asList(5, 3), Arrays.asList(upright.getGridX(), upright.getGridY()));
        upright = new CandyBlock(canvas, 4, 0, 0, 70);
        upright.handleKey(-1);
        assertEquals(0, upright.getGridY());
        // The red candy starts at column 4 and three presses end it at column 6, past column 5
        // where the board ends.
        CandyBlock red = new CandyBlock(canvas, 1, 4, 2, 70);
        red.handleKey(-4);
        red.handleKey(-4);
        red.handleKey(-4);
        assertEquals("the red candy goes out to column 6", 6, red.getGridX());
    }

    @Test
    public void aSlideStepsAThirdOfACellAFrameThenSnapsToItsCellAndCountsOneMove() {
        // A third of 70 is 23 after rounding down, so three frames give 23, 46 and 69 pixels.
        CandyBlock candy = new CandyBlock(canvas, 2, 0, 0, 70);
        int moves = canvas.gameScreen.moves;
        candy.handleKey(-4);
        candy.advance();
        candy.advance();
        candy.advance();
        assertEquals(69, candy.getPixelX());
        assertEquals(moves, canvas.gameScreen.moves);
        // The fourth frame snaps to the cell at 70 and clears the pending move, but the move is
        // counted only on the frame after.
        candy.advance();
        assertEquals(70, candy.getPixelX());
        assertEquals(0, candy.getPendingMove());
        candy.advance();
        assertEquals(70, candy.getPixelX());
        assertEquals(moves + 1, canvas.gameScreen.moves);
    }

    @Test
    public void rectanglesThatShareOnlyAnEdgeIntersect() {
        // The coordinates read as left, top, right, bottom; bounds count as inside, so touching at
        // x = 10 overlaps and a gap at 11 does not.
        assertTrue(GameCanvas.rectsIntersect(0, 0, 10, 10, 10, 0, 20, 10));
        assertTrue(GameCanvas.rectsIntersect(0, 10, 10, 20, 0, 0, 10, 10));
        assertFalse(GameCanvas.rectsIntersect(0, 0, 10, 10, 11, 0, 20, 10));
        assertFalse(GameCanvas.rectsIntersect(0, 11, 10, 20, 0, 0, 10, 10));
    }

    @Test
    public void finishingARoomsLastLevelOpensTheNextRoomAndTheLastRoomHasNoNext() throws Exception {
        // Room 1 (index 0), level 50 (index 49).
        openLevel(0, 49);
        final LevelScreen screen = canvas.gameScreen;
        finishLevel();
        assertEquals(1, canvas.splashScreen.levelStates[0][49]);
        // Replay, and finish it again
        key(-4);
        key(-5);
        finishLevel();
        // Finishing the same level again does not mark the next room's last level.
        assertEquals("room 2's level 50 is not marked", 0, canvas.splashScreen.levelStates[1][49]);
        // The dialog's choice starts at 0 each time, so two presses right reach Next, choice 2.
        key(-4);
        key(-4);
        key(-5);
        // The level index is room times 50 plus level: room 2, level 1 gives 50; gameState 5 is
        // play.
        assertEquals("Next opens room 2, level 1", 50, screen.levelIndex);
        assertEquals(5, screen.gameState);
        // Back from the new level saves room 2 (index 1) and highlights its first level.
        key(-7);
        assertEquals(1, canvas.levelSelectScreen.savedSelection);
        assertEquals(0, canvas.levelSelectScreen.grid.selected);

        openLevel(9, 49);
        finishLevel();
        assertEquals(1, canvas.splashScreen.levelStates[9][49]);
        // In the last room, choices wrap between Menu 0 and Replay 1, so the dialog offers no
        // Next.
        key(-4);
        assertEquals(1, screen.menuChoice);
        key(-4);
        assertEquals("right of Replay wraps to Menu", 0, screen.menuChoice);
        key(-3);
        assertEquals(1, screen.menuChoice);
        // At x 240 plus 60, the Replay icon's colour shows; 120 px further on, where a third icon
        // would stand, the Next icon's colour does not.
        assertEquals("the Replay icon", 0x0000C8, pixel(240 + 60 + 1, 420 + 50));
        assertNotEquals("no Next icon", 0xC80000, pixel(240 + 60 + 120 + 2, 420 + 50));
        key(-3);
        // Menu, choice 0, goes to the level select screen, state 11, with room 10 (index 9) saved.
        key(-5);
        assertEquals(11, canvas.state);
        assertEquals(9, canvas.levelSelectScreen.savedSelection);
    }
}
