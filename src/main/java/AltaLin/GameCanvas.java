/*
 * Drives the whole game from one full-screen MIDP canvas: the int state chooses which screen
 * object is painted and which one gets key and pointer input, with 1 for loading, 4 for the main
 * menu, 5 for a level, 6 to 8 for text pages and 11 for level selection. run keeps itself going
 * through callSerially, performs at most one logic tick per frameInterval while active, and then
 * calls repaint, so paint draws what the last tick left. The pointer handlers turn touches into
 * menu picks, grid cells, block drags, dialog buttons and page swipes by reading and writing the
 * package fields of gameScreen, levelSelectScreen, textScreen and menuScreen directly, while
 * soft-key taps are replayed as key codes -6 and -7. The constructor builds the screens and sets
 * state 1, and the first showNotify loads images, fills the menu and switches to state 4 before it
 * starts the thread.
 */
package AltaLin;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main game canvas. Handles input (keys and touch), rendering and the game loop.
 */
public final class GameCanvas extends Canvas implements Runnable, CommandListener {

    /**
     * The owning MIDlet; the constructor stores the capped screen size and differY in it, and
     * screen size queries and sound calls go through it.
     */
    public AltaLinMidlet midlet;

    /**
     * Created and started by the first showNotify only; the thread performs just the first run,
     * after which callSerially keeps run going.
     */
    private Thread thread;
    /**
     * True while the canvas is shown; run updates state and repaints only while it is set, and
     * otherwise, when not paused, waits on the canvas monitor.
     */
    private boolean active = false;
    /**
     * Set by hideNotify and cleared by showNotify; while set, run returns right after queuing its
     * next call, so no tick is performed.
     */
    private boolean paused;

    SplashScreen splashScreen;
    /**
     * Main menu screen for state 4; showNotify fills its labels and ScrollMenu, and menu input
     * reaches it through onKey.
     */
    GameScreen menuScreen;
    /**
     * Level screen for state 5; run, paint and the pointer handlers work on its board, cursor,
     * blocks and dialog fields directly.
     */
    LevelScreen gameScreen;
    /**
     * Shared by states 6, 7 and 8; besides key releases it receives onKey(-1) and onKey(-2) from
     * vertical finger drags.
     */
    TextForm textScreen;
    /**
     * Level selection for state 11; its grid holds the page, scroll and slide fields that the
     * pointer handlers and run use.
     */
    LevelMenu levelSelectScreen;

    /**
     * Time of the current run call and of the last performed tick; run compares their difference
     * with frameInterval.
     */
    private long now;
    private long lastTickTime;
    private long frameInterval; // ms per game tick

    // --- Touch / input state ---
    boolean dragged = false;
    /**
     * Set on every enabled pointer press and cleared at the end of pointerReleased. The dragged
     * flag above is cleared on each press too, and pointerReleased ignores the soft-key areas
     * while it is set.
     */
    boolean pressed = false;
    /**
     * Needs both press and motion events; when false all three pointer handlers return at once,
     * the menu has no Exit item, the Back command is not added and paint draws the Select soft key
     * on the menu and level selection.
     */
    boolean pointerEnabled = false;
    /**
     * Added only on touch devices; commandAction replays it as a release of key -7, the same code
     * the right soft-key tap sends.
     */
    private Command backCommand;
    /**
     * Soft-key background; its size, stored in buttonWidth and buttonHeight, also sets the
     * soft-key tap areas in pointerReleased.
     */
    private Image buttonImage;
    /**
     * Loaded lazily by showNotify while state is 1; package-visible so the screens can reach it.
     */
    Image selectButtonImage;
    Image unselectButtonImage;
    /**
     * Drawn by drawTitle behind the main menu, the text pages and level selection.
     */
    private Image menuBackground;
    /**
     * Drawn by drawTitle at titleY.
     */
    private Image titleImage;
    /**
     * Copied from buttonImage in showNotify; both sizes stay 0 if that image fails to load, which
     * shrinks the soft-key tap areas to the screen edges.
     */
    private int buttonWidth;
    int buttonHeight;
    /**
     * Vertical anchor of the title image; the constructor sets -15, so the image starts above the
     * top edge.
     */
    private int titleY = 0;
    /**
     * Screen selector: 1 loading, 4 main menu, 5 level, 6 to 8 text pages, 11 level selection. It
     * is package-visible, and this class itself sets only 1 and 4.
     */
    int state;

    /**
     * Called by the platform when the canvas becomes visible. While state is 1 it loads images and
     * builds the menu; then it sets active, starts the thread the first time and wakes a run that
     * may be waiting.
     */
    public final void showNotify() {
        if (paused) { // unpause
            paused = false;
        }
        // This branch ends by setting state 4, so it runs while state is 1 and not again unless
        // state returns to 1; the null checks still keep each image from loading twice.
        if (state == 1) {
            try {
                // Each image has its own try, so a missing file leaves that image null without
                // stopping the others; the drawing code catches or skips a null image.
                if (selectButtonImage == null) {
                    selectButtonImage = Image.createImage("/button_select.png");
                }
            } catch (Exception e) {
            }
            try {
                if (unselectButtonImage == null) {
                    unselectButtonImage = Image.createImage("/button_unselect.png");
                }
            } catch (Exception e) {
            }
            try {
                if (buttonImage == null) {
                    buttonImage = Image.createImage("/btn.png");
                }
                // Inside the same try, so if btn.png fails the button sizes keep their earlier
                // values.
                this.buttonWidth = buttonImage.getWidth();
                this.buttonHeight = buttonImage.getHeight();
            } catch (Exception e) {
            }
            try {
                if (titleImage == null) {
                    titleImage = Image.createImage("/name.png");
                }
            } catch (Exception e) {
                // Only this failure is printed; the other loads fail silently.
                System.out.println("BaseCanvas error in loadImage " + e.toString());
            }
            try {
                if (menuBackground == null) {
                    menuBackground = Image.createImage("/menuback.jpg");
                }
            } catch (Exception e) {
            }

            // Three fixed items, plus Exit on touch devices, where paint draws no Select and Exit
            // soft keys for the menu.
            menuScreen.itemCount = 3;
            if (menuScreen.canvas.pointerEnabled) {
                menuScreen.itemCount++; // add Exit item on touch devices
            }
            // The labels array and the ScrollMenu are both sized by itemCount, so the count must
            // be final before either is built.
            menuScreen.menuLabels = new String[menuScreen.itemCount];
            menuScreen.menu = new ScrollMenu(menuScreen.canvas, menuScreen.itemCount);
            menuScreen.menuLabels[0] = "Play";
            menuScreen.menuLabels[1] = "Help";
            menuScreen.menuLabels[2] = "About";
            if (menuScreen.canvas.pointerEnabled) {
                menuScreen.menuLabels[3] = "Exit";
            }

            state = 4; // main menu
        }
        // active is set before the thread starts so the first run performs ticks instead of
        // waiting.
        active = true;
        // Only the first call creates a thread; later showings rely on the callSerially chain and
        // the notify below.
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
        // notify needs the canvas monitor, hence the synchronized block; it wakes a run blocked in
        // wait(0).
        synchronized (this) {
            this.notify();
        }
    }

    /**
     * Called by the platform when the canvas is hidden; clearing active and setting paused stops
     * ticks, and the sound is stopped at once.
     */
    public final void hideNotify() {
        paused = true; // pause
        active = false;
        midlet.sound_stop();
    }

    /**
     * The screen size is read after switching to full-screen mode, since in that mode getWidth and
     * getHeight cover the whole display.
     */
    public GameCanvas(AltaLinMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        // Touch mode requires both press and motion events; menu sliding, block dragging and page
        // swipes all come through pointerDragged.
        pointerEnabled = hasPointerEvents() && hasPointerMotionEvents();
        midlet.width = getWidth();
        midlet.height = getHeight();
        // The layout covers at most 480 by 854; paint fills only this area white and leaves the
        // rest of a larger display dark.
        if (midlet.width > 480) { // cap width
            midlet.width = 480;
        }
        if (midlet.height > 854) { // cap height
            midlet.height = 854;
        }
        midlet.differX = 0;
        // differY is the height beyond 640, which paint tiles with fillerImage. Example: height
        // 854 gives 214, height 640 gives 0, and a smaller height gives a negative value, so no
        // filler rows are drawn.
        midlet.differY = midlet.height - 640;
        titleY = -15;
        // Touch devices get a Back command in addition to the right soft-key tap area; both reach
        // keyReleased as -7.
        if (pointerEnabled) {
            backCommand = new Command("Back", Command.BACK, 1);
            this.addCommand(backCommand);
            this.setCommandListener(this);
        }

        new ResourceLoader(this);
        // Initialize font system
        BitmapFont.init();

        // The screens are built after pointerEnabled and the screen size are set, and each
        // receives this canvas.
        splashScreen = new SplashScreen();
        menuScreen = new GameScreen(this);
        gameScreen = new LevelScreen(this);
        textScreen = new TextForm(this);
        levelSelectScreen = new LevelMenu(this);

        // State 1 means loading until the first showNotify.
        state = 1; // loading
        // 50 ms per tick gives 20 ticks per second; run's count of playSeconds, one per 20 ticks,
        // relies on this value.
        frameInterval = 50;
        // lastTickTime starts at construction, so run performs its first tick once 50 ms have
        // passed since then.
        lastTickTime = System.currentTimeMillis();
        now = lastTickTime;
    }

    /**
     * The Back command is replayed as a release of -7, which keyReleased maps and routes by state
     * like a real key.
     */
    public final void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            this.keyReleased(-7);
        }
    }

    /**
     * Both images use anchor 17, HCENTER plus TOP, so they are centred on the capped width; a
     * missing image is skipped.
     */
    private void drawTitle(Graphics g) {
        try {
            if (menuBackground != null) {
                g.drawImage(menuBackground, midlet.getScreenWidth() / 2, 0, 17);
            }
        } catch (Exception e) {
        }
        try {
            if (titleImage != null) {
                g.drawImage(titleImage, midlet.getScreenWidth() / 2, titleY, 17);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null label hides that side. Buttons sit in the bottom corners of the capped screen, and
     * each label is drawn at its button's centre point.
     */
    private void drawSoftKeys(Graphics g, String leftLabel, String rightLabel) {
        if (leftLabel != null) {
            try {
                g.drawImage(buttonImage, 0, midlet.getScreenHeight() - this.buttonHeight, 0);
            } catch (Exception e) {
            }
            BitmapFont.drawString(g, leftLabel, this.buttonWidth / 2, midlet.getScreenHeight() - this.buttonHeight / 2, 3, BitmapFont.lineHeight, 5);
        }
        if (rightLabel != null) {
            try {
                g.drawImage(buttonImage, midlet.getScreenWidth() - this.buttonWidth, midlet.getScreenHeight() - this.buttonHeight, 0);
            } catch (Exception e) {
            }
            BitmapFont.drawString(g, rightLabel, midlet.getScreenWidth() - this.buttonWidth / 2, midlet.getScreenHeight() - this.buttonHeight / 2, 3, BitmapFont.lineHeight, 5);
        }
    }


    /**
     * Clears the whole canvas dark, fills the capped area white, then draws the screen for state;
     * a state with no case here, such as 1, shows only the white area.
     */
    public final void paint(Graphics g) {
        g.setColor(0x020202);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, midlet.getScreenWidth(), midlet.getScreenHeight());
        switch (state) {
            case 4: // main menu
                drawTitle(g);
                if (!pointerEnabled) {
                    drawSoftKeys(g, "Select", "Exit");
                }
                this.menuScreen.menu.draw(g);
                break;
            case 5: { // game running
                // When savedSelection is 10 the dialog shows two buttons, so startX moves to
                // centre them. Example: centerX 240 and buttonWidth 80 give startX 280, with
                // buttons centred at 200 and 280 around 240.
                LevelScreen screen = this.gameScreen;
                if (screen.game.levelSelectScreen.savedSelection == 10) {
                    screen.dialogOffset = 0;
                    screen.startX = screen.centerX + screen.buttonWidth / 2;
                }
                try {
                    g.drawImage(screen.backgroundImage, screen.game.midlet.getScreenWidth() / 2, 0, 17);
                } catch (Exception e) {
                }
                try {
                    // fillerY 0 turns the filler off. The row count is differY divided by the
                    // filler height, rounded down. Example: differY 214 and a 50 px filler give
                    // four rows at fillerY, +50, +100 and +150.
                    if (screen.fillerY != 0) {
                        // fill the extra screen height below the background
                        for (int row = 0; row < screen.game.midlet.differY / screen.fillerImage.getHeight(); row++) {
                            g.drawImage(screen.fillerImage, screen.game.midlet.getScreenWidth() / 2, screen.fillerY + row * screen.fillerImage.getHeight(), 17);
                        }
                    }
                } catch (Exception e) {
                }
                // 3725 seconds show as 01:02:05. Hours past 99 make the
                // text wider than the "99:99:99" measure used below.
                int hours = screen.playSeconds / 3600;
                int minutes = screen.playSeconds % 3600 / 60;
                int seconds = screen.playSeconds % 60;
                // levelIndex counts from 0.
                int levelNumber = screen.levelIndex + 1;
                // The time starts at a fixed x, half the width of "99:99:99" left of timeX, so the
                // text does not shift as its digits change.
                BitmapFont.drawString(g,
                        (hours < 10 ? "0" + hours : "" + hours) + ":"
                        + (minutes < 10 ? "0" + minutes : "" + minutes) + ":"
                        + (seconds < 10 ? "0" + seconds : "" + seconds),
                        screen.timeX - BitmapFont.stringWidth("99:99:99", BitmapFont.lineHeight) / 2, screen.timeY, 0, BitmapFont.lineHeight, 5);
                // Shown numbers run from 1 to 50 and then repeat: level 50 shows 50, level 51
                // shows 1 and level 100 shows 50.
                BitmapFont.drawString(g, "Level:" + (levelNumber % 50 == 0 ? 50 : levelNumber % 50),
                        screen.levelX, screen.levelY, 17, BitmapFont.lineHeight, 5);
                // Same fixed-left rule as the time: the width of "Moves:999" centres a three-digit
                // count on movesX.
                BitmapFont.drawString(g, "Moves:" + screen.moves,
                        screen.movesX - BitmapFont.stringWidth("Moves:999", BitmapFont.lineHeight) / 2, screen.movesY, 0, BitmapFont.lineHeight, 5);
                // Only gameStates 5 and 14 draw blocks; any other value shows just the background
                // and the top texts.
                switch (screen.gameState) {
                    case 5: // level play
                        // Blocks are drawn in list order, so a later block covers an earlier one
                        // where they meet.
                        if (screen.cells.size() > 0) {
                            for (int k = 0; k < screen.cells.size(); k++) {
                                ((CandyBlock) screen.cells.elementAt(k)).draw(g);
                            }
                        }
                        // The selected block is drawn again after the others so it stays on top
                        // while it moves, and the cursor goes above everything.
                        screen.selectedCell.draw(g);
                        screen.cursor.draw(g);
                        break;
                    case 14: // completed level
                        if (screen.cells.size() > 0) {
                            for (int k = 0; k < screen.cells.size(); k++) {
                                ((CandyBlock) screen.cells.elementAt(k)).draw(g);
                            }
                        }
                        // On the completed screen the board and cursor stay visible under the
                        // shade; selectedCell is not redrawn on top here.
                        screen.cursor.draw(g);
                        try {
                            // The shade is tiled in 10 px steps over the capped screen, with one
                            // extra column and row to cover any remainder. Example: width 480
                            // gives 49 columns, the last starting at 480.
                            for (int col = 0; col < screen.game.midlet.getScreenWidth() / 10 + 1; col++) {
                                for (int row = 0; row < screen.game.midlet.getScreenHeight() / 10 + 1; row++) {
                                    g.drawImage(screen.shadeImage, col * 10, row * 10, 0);
                                }
                            }
                        } catch (Exception e) {
                        }
                        try {
                            // Anchor 3 centres the panel on centerX and centerY, raised by
                            // dialogOffset; anchor 33 puts the banner's bottom centre on the
                            // dialog centre.
                            g.drawImage(screen.panelImage, screen.centerX, screen.centerY - screen.dialogOffset, 3);
                        } catch (Exception e) {
                        }
                        try {
                            g.drawImage(screen.bannerImage, screen.centerX, screen.centerY, 33);
                        } catch (Exception e) {
                        }
                        try {
                            // Three button backs centred at startX minus buttonWidth, startX and
                            // startX plus buttonWidth; the third is left out when savedSelection
                            // is 10.
                            g.drawImage(screen.buttonBackImage, screen.startX - screen.buttonWidth, screen.centerY + screen.buttonOffsetY, 3);
                        } catch (Exception e) {
                        }
                        try {
                            g.drawImage(screen.buttonBackImage, screen.startX, screen.centerY + screen.buttonOffsetY, 3);
                        } catch (Exception e) {
                        }
                        try {
                            if (screen.game.levelSelectScreen.savedSelection != 10) {
                                g.drawImage(screen.buttonBackImage, screen.startX + screen.buttonWidth, screen.centerY + screen.buttonOffsetY, 3);
                            }
                        } catch (Exception e) {
                        }
                        try {
                            // On touch devices the highlight shows only while a finger is down; on
                            // key devices it always shows. Each step of menuChoice from 0 to 2 moves
                            // it one buttonWidth.
                            if (!screen.game.pointerEnabled || screen.touching) {
                                g.drawImage(screen.buttonSelectImage, screen.startX - screen.buttonWidth + screen.menuChoice * screen.buttonWidth, screen.centerY + screen.buttonOffsetY, 3);
                            }
                        } catch (Exception e) {
                        }
                        try {
                            // The icons sit on the buttons; the middle and right ones are shifted
                            // by iconOffset and by twice iconOffset.
                            g.drawImage(screen.leftIcon, screen.startX - screen.buttonWidth, screen.centerY + screen.buttonOffsetY, 3);
                        } catch (Exception e) {
                        }
                        try {
                            g.drawImage(screen.middleIcon, screen.startX + screen.iconOffset, screen.centerY + screen.buttonOffsetY, 3);
                        } catch (Exception e) {
                        }
                        try {
                            if (screen.game.levelSelectScreen.savedSelection != 10) {
                                g.drawImage(screen.rightIcon, screen.startX + screen.buttonWidth + 2 * screen.iconOffset, screen.centerY + screen.buttonOffsetY, 3);
                            }
                        } catch (Exception e) {
                        }
                        break;
                }
                // The dialog has its own buttons, so the Reset and Back soft keys are hidden while
                // it shows.
                if (this.gameScreen.gameState != 14) {
                    drawSoftKeys(g, "Reset", "Back");
                }
                break;
            }
            // States 6 and 7 offer only Back and state 8 adds Select, matching pointerReleased,
            // which sends the left soft-key tap only in states 5 and 8.
            case 6:
            case 7:
                drawTitle(g);
                drawSoftKeys(g, null, "Back");
                this.textScreen.draw(g);
                break;
            case 8:
                drawTitle(g);
                drawSoftKeys(g, "Select", "Back");
                this.textScreen.draw(g);
                break;
            case 11: // level selection
                drawTitle(g);
                // On touch devices a tap on a level selects it, so only Back is labelled.
                if (!pointerEnabled) {
                    drawSoftKeys(g, "Select", "Back");
                } else {
                    drawSoftKeys(g, null, "Back");
                }
                this.levelSelectScreen.paint(g);
                break;
        }
    }

    /**
     * Key codes pass through KeyMapper for this canvas when one exists, so the screens see mapped
     * codes: pendingKey values -1 to -4 probe up, down, left and right in run, taps send -5 to
     * activate an item, and soft-key taps send -6 and -7. Only state 5 acts on presses; the other
     * screens act on releases.
     */
    public final void keyPressed(int keyCode) {
        KeyMapper mapper = KeyMapper.forCanvas(this);
        if (mapper != null) {
            keyCode = mapper.map(keyCode);
        }
        switch (state) {
            case 5: // game running
                this.gameScreen.onKeyPressed(keyCode);
                break;
        }
    }

    /**
     * Repeat events are mapped but reach no screen.
     */
    public final void keyRepeated(int keyCode) {
        KeyMapper mapper = KeyMapper.forCanvas(this);
        if (mapper != null) {
            mapper.map(keyCode);
        }
    }

    /**
     * Releases drive every screen except loading; level selection receives them through its
     * keyPressed method.
     */
    public final void keyReleased(int keyCode) {
        KeyMapper mapper = KeyMapper.forCanvas(this);
        if (mapper != null) {
            keyCode = mapper.map(keyCode);
        }
        switch (state) {
            case 4: // main menu
                this.menuScreen.onKey(keyCode);
                break;
            case 5: // game running
                this.gameScreen.onKeyReleased(keyCode);
                break;
            case 6:
            case 7:
                this.textScreen.onKey(keyCode);
                break;
            case 8:
                this.textScreen.onKey(keyCode);
                break;
            case 11: // level select
                this.levelSelectScreen.keyPressed(keyCode);
                break;
        }
    }

    /**
     * Clears dragged, sets pressed and records the start of a gesture for the current state;
     * activation mostly waits for pointerReleased.
     */
    public final void pointerPressed(int x, int y) {
        if (!pointerEnabled) {
            return;
        }
        int idx;
        dragged = false;
        pressed = true;
        switch (state) {
            case 4: { // main menu
                // A press on the menu only moves the highlight; pointerReleased activates the
                // item.
                idx = this.menuScreen.menu.hitTest(x, y);
                if ((idx != -1)) {
                    this.menuScreen.menu.setSelected(idx);
                }
                return;
            }
            case 5: { // game running
                switch (this.gameScreen.gameState) {
                    case 5: // level play
                        // touching stays true until pointerReleased. Meanwhile it suspends
                        // key-driven block movement in run and shows the button highlight in the
                        // completed dialog.
                        this.gameScreen.touching = true;
                        // The board is 6 x 6 cells of cellSize pixels from boardX, boardY.
                        // Example: boardX 20, cellSize 70, x 300 gives column 4.
                        if ((x > this.gameScreen.boardX) && (x < this.gameScreen.boardX + (this.gameScreen.cellSize * 6)) && (y > this.gameScreen.boardY) && (y < this.gameScreen.boardY + (this.gameScreen.cellSize * 6))) {
                            // The press point is the origin from which pointerDragged measures
                            // drag offsets.
                            this.gameScreen.pressX = x;
                            this.gameScreen.pressY = y;
                            // Integer division picks the cell; the strict bounds test above keeps
                            // col and row within 0 to 5.
                            int col = (x - this.gameScreen.boardX) / this.gameScreen.cellSize;
                            int row = (y - this.gameScreen.boardY) / this.gameScreen.cellSize;
                            if (col >= 6) {
                                col = 5;
                            }
                            if (row >= 6) {
                                row = 5;
                            }
                            // The cursor jumps to the touched cell with draw code 7; the next tick
                            // of run then takes the block under it as selectedCell.
                            this.gameScreen.moveCursorTo(col, row);
                            this.gameScreen.cursor.setDrawCode(7);
                            return;
                        }
                        // A press off the board leaves touching set but moves nothing.
                        break;
                    case 14: // completed level
                        // The hit box spans the three buttons, from one and a half buttonWidths
                        // left of startX for three widths, and one buttonWidth tall around the
                        // button row. Example: startX 280 and buttonWidth 80 accept x from 160 to
                        // 400, and x 250 gives menuChoice (250 - 160) / 80 = 1.
                        if ((x > this.gameScreen.startX - this.gameScreen.buttonWidth * 3 / 2) && (x < (this.gameScreen.startX - this.gameScreen.buttonWidth * 3 / 2) + this.gameScreen.buttonWidth * 3) && (y > this.gameScreen.centerY + this.gameScreen.buttonOffsetY - this.gameScreen.buttonWidth / 2) && (y < this.gameScreen.centerY + this.gameScreen.buttonOffsetY + this.gameScreen.buttonWidth / 2)) {
                            this.gameScreen.touching = true;
                            // In this dialog dragging records finger movement over the
                            // buttons. Clearing it on press lets the release activate the button
                            // unless the finger moves.
                            this.gameScreen.dragging = false;
                            this.gameScreen.menuChoice = (x - (this.gameScreen.startX - this.gameScreen.buttonWidth * 3 / 2)) / this.gameScreen.buttonWidth;
                            // When only two buttons are shown (savedSelection 10), the empty third
                            // slot gets menuChoice 5, outside 0..1.
                            if (this.gameScreen.game.levelSelectScreen.savedSelection == 10 && this.gameScreen.menuChoice > 1) {
                                this.gameScreen.menuChoice = 5;
                            }
                        }
                        break;
                }
                return;
            }
            case 6:
            case 7:
            case 8:
                // Only presses between two lines above textTop and two lines above the bottom edge
                // start a text drag, which keeps the soft-key strip out.
                if (y >= (this.textScreen.textTop - BitmapFont.lineHeight * 2)) {
                    if (y <= (this.textScreen.canvas.midlet.getScreenHeight() - BitmapFont.lineHeight * 2)) {
                        this.textScreen.dragStartY = y;
                    }
                }
                break;
            case 11: {
                // Cleared first and set again only when the press lands on a level of the current
                // page.
                this.levelSelectScreen.game.pressed = false;
                idx = -1;
                // slideDirection 0 to 3 are set by pointerReleased when a swipe ends, 0 and 2 when
                // it changes page and 1 and 3 when it does not; while one of them holds, grid
                // presses, drags and releases are ignored.
                if (this.levelSelectScreen.grid.slideDirection != 0 && this.levelSelectScreen.grid.slideDirection != 1 && this.levelSelectScreen.grid.slideDirection != 2 && this.levelSelectScreen.grid.slideDirection != 3) {
                    // The accepted area is the page's columns plus a third of a cell on the left,
                    // right and top, down to bottomInset above the screen bottom.
                    if (x >= this.levelSelectScreen.grid.marginLeft - this.levelSelectScreen.grid.cellWidth / 3 && x <= this.levelSelectScreen.grid.marginLeft + this.levelSelectScreen.grid.pageColumns * this.levelSelectScreen.grid.cellWidth + this.levelSelectScreen.grid.spacingX * (this.levelSelectScreen.grid.pageColumns - 1) + this.levelSelectScreen.grid.cellWidth / 3 && y >= this.levelSelectScreen.grid.marginTop - this.levelSelectScreen.grid.cellWidth / 3 && y <= this.levelSelectScreen.grid.game.midlet.getScreenHeight() - this.levelSelectScreen.grid.bottomInset) {
                        this.levelSelectScreen.grid.pressX = x; //save for dragging
                        this.levelSelectScreen.grid.pressY = y; //save for dragging
                        // A new gesture starts with no scroll offset.
                        this.levelSelectScreen.grid.scrollX = 0;
                        this.levelSelectScreen.grid.scrollY = 0;
                        // The pitch is cell size plus spacing. Example: marginTop 100, cellHeight
                        // 60 and spacingY 20 give row 1 for y 190; marginLeft 20, cellWidth 60 and
                        // spacingX 20 give col 1 for x 110; with pageColumns 4 and pageStart 16
                        // the index is 21. A point in the left or top margin gives a small
                        // negative offset, which Java division rounds to 0.
                        int row = (y - this.levelSelectScreen.grid.marginTop) / (this.levelSelectScreen.grid.spacingY + this.levelSelectScreen.grid.cellHeight);
                        int col = (x - this.levelSelectScreen.grid.marginLeft) / (this.levelSelectScreen.grid.spacingX + this.levelSelectScreen.grid.cellWidth);
                        int index = row * this.levelSelectScreen.grid.pageColumns + col + this.levelSelectScreen.grid.pageStart;
                        // A cell past pageEnd on a partly filled page gives no selection.
                        if (index < this.levelSelectScreen.grid.pageEnd) {
                            idx = index;
                        }
                    }
                }
                if (idx != -1) {
                    this.levelSelectScreen.game.pressed = true;
                    this.levelSelectScreen.grid.selected = idx;
                }
                break;
            }
        }
    }

    /**
     * Follows the finger for the current state; menu, dialog and level-selection drags can set
     * flags that make pointerReleased skip activation.
     */
    public final void pointerDragged(int x, int y) {
        if (!pointerEnabled) {
            return;
        }
        int idx;
        switch (state) {
            case 4: // main menu
                // Moving onto another item moves the highlight and marks the gesture as a drag, so
                // the release does not activate it.
                idx = this.menuScreen.menu.hitTest(x, y);
                if ((idx != -1) && (idx != this.menuScreen.menu.getSelected())) {
                    this.menuScreen.canvas.dragged = true;
                    this.menuScreen.menu.setSelected(idx);
                }
                return;
            case 5: // game running
                switch (this.gameScreen.gameState) {
                    case 5: // level play
                        this.gameScreen.touching = true;
                        // dragging is set for the length of this handling and cleared before
                        // returning, so a nested drag event does nothing.
                        if (!this.gameScreen.dragging) {
                            this.gameScreen.dragging = true;
                            // Only a block already at draw code 7 is dragged.
                            if (this.gameScreen.selectedCell.getDrawCode() == 7) {
                                // Current finger position; block offsets are measured from pressX
                                // and pressY.
                                this.gameScreen.dragX = x;
                                this.gameScreen.dragY = y;
                                switch (this.gameScreen.selectedCell.getType()) {
                                    case 1:
                                    case 2:
                                    case 3:
                                        // Types 1 to 3 follow only after more than a sixth of a
                                        // cell of horizontal travel, and types 4 and 5 after that
                                        // much vertical travel. With cellSize 60 that is a 10 px
                                        // dead zone. The block is placed at its grid origin plus
                                        // the whole finger offset.
                                        if (Math.abs(this.gameScreen.dragX - this.gameScreen.pressX) > this.gameScreen.cellSize / 6) {
                                            this.gameScreen.selectedCell.moveTo(this.gameScreen.selectedCell.getGridX() * this.gameScreen.cellSize + (this.gameScreen.dragX - this.gameScreen.pressX), this.gameScreen.selectedCell.getGridY() * this.gameScreen.cellSize + (this.gameScreen.dragY - this.gameScreen.pressY));
                                        }
                                        break;
                                    case 4:
                                    case 5:
                                        if (Math.abs(this.gameScreen.dragY - this.gameScreen.pressY) > this.gameScreen.cellSize / 6) {
                                            this.gameScreen.selectedCell.moveTo(this.gameScreen.selectedCell.getGridX() * this.gameScreen.cellSize + (this.gameScreen.dragX - this.gameScreen.pressX), this.gameScreen.selectedCell.getGridY() * this.gameScreen.cellSize + (this.gameScreen.dragY - this.gameScreen.pressY));
                                        }
                                        break;
                                }
                                // The block's new pixel position is tested against the others
                                // before the drag event ends.
                                int px = this.gameScreen.selectedCell.getPixelX();
                                int py = this.gameScreen.selectedCell.getPixelY();
                                idx = -1;
                                // The bounds are the dragged block's, shrunk 1 px top-left and 2 px
                                // bottom-right. selectedIndex is its own index so the loop skips
                                // it. Only the first overlapping block is handled.
                                this.gameScreen.selectedIndex = this.gameScreen.cells.indexOf(this.gameScreen.selectedCell);
                                this.gameScreen.boundsLeft = px + 1;
                                this.gameScreen.boundsTop = py + 1;
                                this.gameScreen.boundsRight = px + this.gameScreen.selectedCell.getWidth() - 2;
                                this.gameScreen.boundsBottom = py + this.gameScreen.selectedCell.getHeight() - 2;
                                for (int k = 0; k < this.gameScreen.cells.size(); k++) {
                                    CandyBlock other = (CandyBlock) this.gameScreen.cells.elementAt(k);
                                    this.gameScreen.otherLeft = other.getPixelX() + 1;
                                    this.gameScreen.otherTop = other.getPixelY() + 1;
                                    this.gameScreen.otherRight = other.getPixelX() + other.getWidth() - 2;
                                    this.gameScreen.otherBottom = other.getPixelY() + other.getHeight() - 2;
                                    if (this.gameScreen.selectedIndex != k && rectsIntersect(this.gameScreen.boundsLeft, this.gameScreen.boundsTop, this.gameScreen.boundsRight, this.gameScreen.boundsBottom, this.gameScreen.otherLeft, this.gameScreen.otherTop, this.gameScreen.otherRight, this.gameScreen.otherBottom)) {
                                        idx = k;
                                        break;
                                    }
                                }
                                if (idx != -1) {
                                    // On overlap the block is pushed back flush against the other
                                    // block along its own axis. Example with cellSize 60: a block
                                    // moving left onto one at x 120 with width 60 is placed at x
                                    // 180, and setGridPosition takes 180 / 60 = 3. The press point
                                    // then moves to the finger, so the next drag event measures
                                    // from the new grid origin and the block does not jump.
                                    switch (this.gameScreen.selectedCell.getType()) {
                                        case 1:
                                        case 2:
                                        case 3: {
                                            CandyBlock other = (CandyBlock) this.gameScreen.cells.elementAt(idx);
                                            if (other.getGridX() < this.gameScreen.selectedCell.getGridX()) {
                                                this.gameScreen.selectedCell.moveTo(other.getPixelX() + other.getWidth(), this.gameScreen.selectedCell.getPixelY());
                                            } else {
                                                this.gameScreen.selectedCell.moveTo(other.getPixelX() - this.gameScreen.selectedCell.getWidth(), this.gameScreen.selectedCell.getPixelY());
                                            }
                                            this.gameScreen.selectedCell.setGridPosition(this.gameScreen.selectedCell.getPixelX() / this.gameScreen.cellSize, this.gameScreen.selectedCell.getPixelY() / this.gameScreen.cellSize);
                                            this.gameScreen.pressX = this.gameScreen.dragX;
                                            this.gameScreen.pressY = this.gameScreen.dragY;
                                            break;
                                        }
                                        case 4:
                                        case 5: {
                                            CandyBlock other = (CandyBlock) this.gameScreen.cells.elementAt(idx);
                                            if (other.getGridY() < this.gameScreen.selectedCell.getGridY()) {
                                                this.gameScreen.selectedCell.moveTo(this.gameScreen.selectedCell.getPixelX(), other.getPixelY() + other.getHeight());
                                            } else {
                                                this.gameScreen.selectedCell.moveTo(this.gameScreen.selectedCell.getPixelX(), other.getPixelY() - this.gameScreen.selectedCell.getHeight());
                                            }
                                            this.gameScreen.selectedCell.setGridPosition(this.gameScreen.selectedCell.getPixelX() / this.gameScreen.cellSize, this.gameScreen.selectedCell.getPixelY() / this.gameScreen.cellSize);
                                            this.gameScreen.pressX = this.gameScreen.dragX;
                                            this.gameScreen.pressY = this.gameScreen.dragY;
                                            break;
                                        }
                                    }
                                }
                            }
                            this.gameScreen.dragging = false;
                            return;
                        }
                        break;
                    case 14:
                        // This is the same hit box as on press. Any movement over it sets
                        // dragging, which pointerReleased treats as a cancel.
                        if (x > this.gameScreen.startX - this.gameScreen.buttonWidth * 3 / 2 && x < this.gameScreen.startX - this.gameScreen.buttonWidth * 3 / 2 + this.gameScreen.buttonWidth * 3) {
                            if (y > this.gameScreen.centerY + this.gameScreen.buttonOffsetY - this.gameScreen.buttonWidth / 2 && y < this.gameScreen.centerY + this.gameScreen.buttonOffsetY + this.gameScreen.buttonWidth / 2) {
                                this.gameScreen.dragging = true;
                                this.gameScreen.menuChoice = (x - (this.gameScreen.startX - this.gameScreen.buttonWidth * 3 / 2)) / this.gameScreen.buttonWidth;
                                if (this.gameScreen.game.levelSelectScreen.savedSelection == 10 && this.gameScreen.menuChoice > 1) {
                                    this.gameScreen.menuChoice = 5;
                                }
                            }
                        }
                        break;
                }
                return;
            case 6:
            case 7:
            case 8:
                if (y >= (this.textScreen.textTop - BitmapFont.lineHeight * 2)) {
                    if (y <= (this.textScreen.canvas.midlet.getScreenHeight() - BitmapFont.lineHeight * 2)) {
                        this.textScreen.dragY = y;
                        // Each drag of more than one line height from dragStartY sends one step,
                        // onKey(-1) when the finger moves down and onKey(-2) when it moves up, and
                        // restarts from the current point. Example: lineHeight 20 and dragStartY
                        // 300: an event at 325 sends -1 and moves the start to 325. Each step also
                        // marks the gesture as a drag.
                        if (Math.abs(this.textScreen.dragY - this.textScreen.dragStartY) > BitmapFont.lineHeight) {
                            if (this.textScreen.dragY > this.textScreen.dragStartY) {
                                this.textScreen.dragStartY = this.textScreen.dragY;
                                this.textScreen.canvas.dragged = true;
                                this.textScreen.onKey(-1);
                            } else if (this.textScreen.dragY < this.textScreen.dragStartY) {
                                this.textScreen.dragStartY = this.textScreen.dragY;
                                this.textScreen.canvas.dragged = true;
                                this.textScreen.onKey(-2);
                            }
                        }
                    }
                }
                break;
            case 11: {
                int row;
                int col;
                int index;
                idx = -1;
                if (this.levelSelectScreen.grid.slideDirection != 0 && this.levelSelectScreen.grid.slideDirection != 1 && this.levelSelectScreen.grid.slideDirection != 2 && this.levelSelectScreen.grid.slideDirection != 3) {
                    if (x >= this.levelSelectScreen.grid.marginLeft - this.levelSelectScreen.grid.cellWidth / 3 && x <= this.levelSelectScreen.grid.marginLeft + this.levelSelectScreen.grid.pageColumns * this.levelSelectScreen.grid.cellWidth + this.levelSelectScreen.grid.spacingX * (this.levelSelectScreen.grid.pageColumns - 1) + this.levelSelectScreen.grid.cellWidth / 3 && y >= this.levelSelectScreen.grid.marginTop - this.levelSelectScreen.grid.cellWidth / 3 && y <= this.levelSelectScreen.grid.game.midlet.getScreenHeight() - this.levelSelectScreen.grid.bottomInset) {
                        // With one page there is nothing to swipe, so the drag only tracks the
                        // level under the finger.
                        if (this.levelSelectScreen.grid.pageCount == 1) // single page
                        {
                            row = (y - this.levelSelectScreen.grid.marginTop) / (this.levelSelectScreen.grid.spacingY + this.levelSelectScreen.grid.cellHeight);
                            col = (x - this.levelSelectScreen.grid.marginLeft) / (this.levelSelectScreen.grid.spacingX + this.levelSelectScreen.grid.cellWidth);
                            index = row * this.levelSelectScreen.grid.pageColumns + col + this.levelSelectScreen.grid.pageStart;
                            if (index < this.levelSelectScreen.grid.pageEnd) {
                                idx = index;
                            }
                        } else // several pages: track horizontal swipe
                        {
                            row = (y - this.levelSelectScreen.grid.marginTop) / (this.levelSelectScreen.grid.spacingY + this.levelSelectScreen.grid.cellHeight);
                            // Adds the scrollX left by the previous drag event, so col stays near
                            // the column under the press point while the finger moves sideways.
                            col = (x - this.levelSelectScreen.grid.marginLeft + this.levelSelectScreen.grid.scrollX) / (this.levelSelectScreen.grid.spacingX + this.levelSelectScreen.grid.cellWidth);
                            index = row * this.levelSelectScreen.grid.pageColumns + col + this.levelSelectScreen.grid.pageStart;
                            if (index < this.levelSelectScreen.grid.pageEnd) {
                                idx = index;
                            }
                            // scrollX is positive when the finger is left of the press point.
                            // scrollY is the vertical travel; more than two thirds of a cell
                            // height flags a drag, so the release opens nothing.
                            this.levelSelectScreen.grid.scrollX = this.levelSelectScreen.grid.pressX - x;
                            this.levelSelectScreen.grid.scrollY = this.levelSelectScreen.grid.pressY - y;
                            if (Math.abs(this.levelSelectScreen.grid.scrollY) > this.levelSelectScreen.grid.cellHeight * 2 / 3) {
                                this.levelSelectScreen.grid.game.dragged = true;
                            }
                            // Directions 4 and 5 mark a drag to the right or to the left and lie
                            // outside 0 to 3, so later events keep being handled. On the first
                            // page a rightward pull, and on the last page a leftward pull, is held
                            // to a third of the screen width, 160 px on a 480 px screen.
                            if (this.levelSelectScreen.grid.scrollX < 0) {
                                this.levelSelectScreen.grid.slideDirection = 4;
                                if (this.levelSelectScreen.grid.currentPage == 1 && this.levelSelectScreen.grid.scrollX < -this.levelSelectScreen.grid.game.midlet.getScreenWidth() / 3) {
                                    this.levelSelectScreen.grid.scrollX = -this.levelSelectScreen.grid.game.midlet.getScreenWidth() / 3;
                                }
                            } else if (this.levelSelectScreen.grid.scrollX > 0) {
                                this.levelSelectScreen.grid.slideDirection = 5;
                                if (this.levelSelectScreen.grid.currentPage == this.levelSelectScreen.grid.pageCount && this.levelSelectScreen.grid.scrollX > this.levelSelectScreen.grid.game.midlet.getScreenWidth() / 3) {
                                    this.levelSelectScreen.grid.scrollX = this.levelSelectScreen.grid.game.midlet.getScreenWidth() / 3;
                                }
                            }
                        }
                    }
                }
                // When the finger reaches another level the selection follows it and the gesture
                // counts as a drag, so the release opens nothing.
                if (idx != -1) {
                    if (this.levelSelectScreen.grid.selected != idx) {
                        this.levelSelectScreen.game.dragged = true; // use this one as swipe anyway
                        this.levelSelectScreen.grid.selected = idx;
                    }
                }
                break;
            }
        }
    }

    /**
     * Handles soft-key taps first, then the state's own tap; pressed is cleared at the end in
     * every case.
     */
    public final void pointerReleased(int x, int y) {
        if (!pointerEnabled) {
            return;
        }
        int idx;
        boolean usedSoftKey = false;
        // The left soft-key area is buttonWidth wide and one and a half buttonHeights tall at the
        // bottom left. Example: buttonHeight 40 on an 854 px screen accepts y from 794. Only
        // states 5 and 8, which label a left soft key, respond, with a press and release of -6.
        if (!dragged && x >= 0 && x <= this.buttonWidth && y >= midlet.getScreenHeight() - (this.buttonHeight * 3 / 2) && y <= midlet.getScreenHeight()) {
            switch (state) {
                case 5: // game running
                case 8:
                    this.keyPressed(-6);
                    this.keyReleased(-6);
                    usedSoftKey = true;
                    break;
            }
        } else if (!this.dragged && x >= midlet.getScreenWidth() - this.buttonWidth && x <= midlet.getScreenWidth() && y >= midlet.getScreenHeight() - (this.buttonHeight * 3 / 2) && y <= midlet.getScreenHeight()) {
            switch (state) {
                case 4: // main menu
                    break;
                default:
                    this.keyPressed(-7);
                    this.keyReleased(-7);
                    usedSoftKey = true;
                    break;
            }
        }
        // usedSoftKey keeps a soft-key tap from also being handled as a tap on the screen below
        // it.
        switch (state) {
            case 4: { // main menu
                if (!usedSoftKey) {
                    idx = this.menuScreen.menu.hitTest(x, y);
                    if (idx != -1) {
                        // A tap activates an item only if the gesture did not slide across items;
                        // -5 is then sent as on a key device.
                        if (!this.menuScreen.canvas.dragged) {
                            this.menuScreen.menu.setSelected(idx);
                            this.menuScreen.onKey(-5);
                        }
                    }
                }
                break;
            }
            case 5: { // game running
                if (!usedSoftKey) {
                    // A release ends the touch, which lets run move the selected block by keys
                    // again and hides the dialog highlight on touch devices.
                    this.gameScreen.touching = false;
                    switch (this.gameScreen.gameState) {
                        case 5: // level play
                            // Snapping along the block's axis: the cell is the pixel position
                            // divided by cellSize, and more than half a cell past it rounds up.
                            // Example with cellSize 60: x 200 leaves 20, so column 3 with pending
                            // move -3; x 215 leaves 35, so column 4 with -4. Rows work the same
                            // with -1 and -2.
                            if (this.gameScreen.selectedCell.getDrawCode() == 7) {
                                // snap the dragged block to the nearest cell
                                idx = this.gameScreen.selectedCell.getPixelX() / this.gameScreen.cellSize;
                                int offset = this.gameScreen.selectedCell.getPixelX() - idx * this.gameScreen.cellSize;
                                switch (this.gameScreen.selectedCell.getType()) {
                                    case 1:
                                    case 2:
                                    case 3: {
                                        this.gameScreen.selectedCell.setPendingMove(-3);
                                        if ((offset) > this.gameScreen.cellSize / 2) {
                                            idx++;
                                            this.gameScreen.selectedCell.setPendingMove(-4);
                                        }
                                        break;
                                    }
                                }
                                int lastY = this.gameScreen.selectedCell.getPixelY() / this.gameScreen.cellSize;
                                offset = this.gameScreen.selectedCell.getPixelY() - lastY * this.gameScreen.cellSize;
                                switch (this.gameScreen.selectedCell.getType()) {
                                    case 4:
                                    case 5: {
                                        this.gameScreen.selectedCell.setPendingMove(-1);
                                        if ((offset) > this.gameScreen.cellSize / 2) {
                                            this.gameScreen.selectedCell.setPendingMove(-2);
                                            lastY++;
                                        }
                                        break;
                                    }
                                }
                                // The grid position is set at once; run then calls advance each
                                // tick and, on touch devices, puts the cursor on the block with
                                // draw code 8 once getPendingMove gives 0.
                                this.gameScreen.selectedCell.setGridPosition(idx, lastY);
                            }
                            break;
                        case 14: // completed level
                            // A release activates a dialog button only if no drag happened since
                            // the press; the button is recomputed from the release point and sent
                            // to gameScreen as a -5 press and release.
                            if (!this.gameScreen.dragging) {
                                if (x > this.gameScreen.startX - this.gameScreen.buttonWidth * 3 / 2 && x < this.gameScreen.startX - this.gameScreen.buttonWidth * 3 / 2 + this.gameScreen.buttonWidth * 3) {
                                    if (y > this.gameScreen.centerY + this.gameScreen.buttonOffsetY - this.gameScreen.buttonWidth / 2 && y < this.gameScreen.centerY + this.gameScreen.buttonOffsetY + this.gameScreen.buttonWidth / 2) {
                                        this.gameScreen.menuChoice = (x - (this.gameScreen.startX - this.gameScreen.buttonWidth * 3 / 2)) / this.gameScreen.buttonWidth;
                                        if (this.gameScreen.game.levelSelectScreen.savedSelection == 10 && this.gameScreen.menuChoice > 1) {
                                            this.gameScreen.menuChoice = 5;
                                        }
                                        this.gameScreen.onKeyPressed(-5);
                                        this.gameScreen.onKeyReleased(-5);
                                    }
                                }
                            }
                            break;
                    }
                }
                break;
            }
            case 11: {
                if (!usedSoftKey) {
                    idx = -1;
                    if (this.levelSelectScreen.grid.slideDirection != 0 && this.levelSelectScreen.grid.slideDirection != 1 && this.levelSelectScreen.grid.slideDirection != 2 && this.levelSelectScreen.grid.slideDirection != 3) {
                        if (x >= this.levelSelectScreen.grid.marginLeft - this.levelSelectScreen.grid.cellWidth / 3 && x <= this.levelSelectScreen.grid.marginLeft + this.levelSelectScreen.grid.pageColumns * this.levelSelectScreen.grid.cellWidth + this.levelSelectScreen.grid.spacingX * (this.levelSelectScreen.grid.pageColumns - 1) + this.levelSelectScreen.grid.cellWidth / 3 && y >= this.levelSelectScreen.grid.marginTop - this.levelSelectScreen.grid.cellWidth / 3 && y <= this.levelSelectScreen.grid.game.midlet.getScreenHeight() - this.levelSelectScreen.grid.bottomInset) {
                            // A release counts as a tap only when the page moved less than half a
                            // cell sideways.
                            if (Math.abs(this.levelSelectScreen.grid.scrollX) < this.levelSelectScreen.grid.cellWidth / 2) {
                                idx = -1;
                                int index = (y - this.levelSelectScreen.grid.marginTop) / (this.levelSelectScreen.grid.spacingY + this.levelSelectScreen.grid.cellHeight);
                                int col = (x - this.levelSelectScreen.grid.marginLeft) / (this.levelSelectScreen.grid.spacingX + this.levelSelectScreen.grid.cellWidth);
                                index = index * this.levelSelectScreen.grid.pageColumns + col + this.levelSelectScreen.grid.pageStart;
                                if (index < this.levelSelectScreen.grid.pageEnd) {
                                    idx = index;
                                }
                            }
                        } else // swipe
                        {
                            // A release outside the grid after a move of half a cell or more on
                            // either axis is marked as a drag.
                            if (Math.abs(this.levelSelectScreen.grid.scrollX) >= this.levelSelectScreen.grid.cellWidth / 2 || Math.abs(this.levelSelectScreen.grid.scrollY) >= this.levelSelectScreen.grid.cellHeight / 2) {
                                this.levelSelectScreen.game.dragged = true; // use this one as swipe anyway
                            }
                        }
                        // A swipe of a whole cell picks the slide. Example with cellWidth 80 and 3
                        // pages: scrollX 100 on page 1 gives 0 and on page 3 gives 1; scrollX -100
                        // on page 2 gives 2 and on page 1 gives 3. A smaller nonzero scroll gives
                        // 1 or 3 by its sign, and zero leaves slideDirection unchanged.
                        if (Math.abs(this.levelSelectScreen.grid.scrollX) >= this.levelSelectScreen.grid.cellWidth) // swipe
                        {
                            if (this.levelSelectScreen.grid.scrollX >= this.levelSelectScreen.grid.cellWidth) {
                                if (this.levelSelectScreen.grid.currentPage < this.levelSelectScreen.grid.pageCount) {
                                    this.levelSelectScreen.grid.slideDirection = 0;
                                } else {
                                    this.levelSelectScreen.grid.slideDirection = 1;
                                }
                            } else if (this.levelSelectScreen.grid.scrollX <= -this.levelSelectScreen.grid.cellWidth) {
                                if (this.levelSelectScreen.grid.currentPage > 1) {
                                    this.levelSelectScreen.grid.slideDirection = 2;
                                } else {
                                    this.levelSelectScreen.grid.slideDirection = 3;
                                }
                            }
                        } else {
                            if (this.levelSelectScreen.grid.scrollX < 0) {
                                this.levelSelectScreen.grid.slideDirection = 3;
                            } else if (this.levelSelectScreen.grid.scrollX > 0) {
                                this.levelSelectScreen.grid.slideDirection = 1;
                            }
                        }
                    }
                    // The level opens only if the gesture was not a drag; -5 then goes to the
                    // level selection's keyPressed.
                    if (idx != -1) {
                        if (!this.levelSelectScreen.game.dragged) {
                            this.levelSelectScreen.grid.selected = idx;
                            this.levelSelectScreen.keyPressed(-5);
                        }
                    }
                }
                break;
            }
        }
        this.pressed = false;
    }

    /**
     * One logic tick: queues the next call, returns while paused or before frameInterval has
     * passed, then updates the current state and requests a repaint. When neither active nor
     * paused it waits until showNotify calls notify.
     */
    public final void run() {
        int idx;

        // Queuing first keeps the chain alive across every early return below.
        midlet.getDisplay().callSerially(this);

        if (paused) { // we are on the background
            return;
        }

        now = System.currentTimeMillis();
        // The interval is measured from the last tick, not from a schedule, so lateness is not
        // made up. Example: calls at 0, 30, 60 and 90 ms after a tick perform a tick only at 60,
        // and the next one needs 110 or later.
        if (now - lastTickTime >= frameInterval) {
            lastTickTime = now;
        } else {
            return;
        }

        if (active) {
            switch (state) {
                case 4: // main menu
                    midlet.sound_play(5);

                    break;
                case 5: // game running
                    idx = -1;
                    switch (this.gameScreen.gameState) {
                        case 5: // level play
                            // Key-driven moves are paced. heldTicks rises by one each tick unless
                            // it is -1, and the pending key is applied only when heldTicks is a
                            // multiple of ticksPerMove. With ticksPerMove 3 the cursor moves on
                            // ticks 0, 3, 6 and so on.
                            if ((this.gameScreen.heldTicks != -1) && (this.gameScreen.heldTicks % this.gameScreen.ticksPerMove == 0)) {
                                // At draw code 8 the key moves the cursor; at draw code 7 it moves
                                // the selected block further below instead.
                                if (this.gameScreen.cursor.getDrawCode() == 8) {
                                    this.gameScreen.cursor.handleKey(this.gameScreen.pendingKey);
                                }
                            }
                            // check if we select a block
                            this.gameScreen.blocked = false;
                            // With cursor draw code 8, every block gets draw code 9. With draw
                            // code 7, the first block whose area, shrunk by a third of a cell on
                            // each side, overlaps the middle third of the cursor becomes
                            // selectedCell. Example: cellSize 60 and a 60 px cursor at 120,120
                            // probe 140..160; a block at 120..180 is tested as 140..160.
                            if (this.gameScreen.cells.size() > 0) {
                                // The probe box is the middle third of the cursor.
                                this.gameScreen.boundsLeft = this.gameScreen.cursor.getPixelX() + this.gameScreen.cursor.getWidth() / 3;
                                this.gameScreen.boundsTop = this.gameScreen.cursor.getPixelY() + this.gameScreen.cursor.getHeight() / 3;
                                this.gameScreen.boundsRight = this.gameScreen.cursor.getPixelX() + this.gameScreen.cursor.getWidth() * 2 / 3;
                                this.gameScreen.boundsBottom = this.gameScreen.cursor.getPixelY() + this.gameScreen.cursor.getHeight() * 2 / 3;
                                for (int i = 0; i < this.gameScreen.cells.size(); i++) {
                                    CandyBlock candy = (CandyBlock) this.gameScreen.cells.elementAt(i);
                                    if (this.gameScreen.cursor.getDrawCode() == 8) {
                                        candy.setDrawCode(9);
                                    } else if (this.gameScreen.cursor.getDrawCode() == 7) {
                                        this.gameScreen.otherLeft = candy.getPixelX() + this.gameScreen.cellSize / 3;
                                        this.gameScreen.otherTop = candy.getPixelY() + this.gameScreen.cellSize / 3;
                                        this.gameScreen.otherRight = candy.getPixelX() + candy.getWidth() - this.gameScreen.cellSize / 3;
                                        this.gameScreen.otherBottom = candy.getPixelY() + candy.getHeight() - this.gameScreen.cellSize / 3;
                                        if (rectsIntersect(this.gameScreen.boundsLeft, this.gameScreen.boundsTop, this.gameScreen.boundsRight, this.gameScreen.boundsBottom, this.gameScreen.otherLeft, this.gameScreen.otherTop, this.gameScreen.otherRight, this.gameScreen.otherBottom)) {
                                            this.gameScreen.selectedCell = (CandyBlock) this.gameScreen.cells.elementAt(i);
                                            this.gameScreen.selectedCell.setDrawCode(7);
                                            idx = i;
                                            break;
                                        }
                                    }
                                }
                                // A draw-code-7 pass that finds no block, with heldTicks at -1,
                                // puts the cursor back to draw code 8.
                                if ((this.gameScreen.heldTicks == -1) && (idx == -1) && (this.gameScreen.selectedCell.getDrawCode() == 9)) {
                                    this.gameScreen.cursor.setDrawCode(8);
                                }

                                // Key-driven block movement is skipped while a finger is down
                                // (touching), because the drag handlers place the block themselves.
                                if ((this.gameScreen.cursor.getDrawCode() == 7) && (!this.gameScreen.touching)) {
                                    // The selected block's own index, so the loops below skip it.
                                    this.gameScreen.selectedIndex = this.gameScreen.cells.indexOf(this.gameScreen.selectedCell);
                                    // probe point just outside the block in the move direction
                                    switch (this.gameScreen.pendingKey) {
                                        // Example with cellSize 60 and a block at grid 2, 3: key
                                        // -1 probes 150, 150, the centre of the cell above; key -4
                                        // on a block 120 px wide probes 270, 210, the centre of
                                        // the cell past its right end.
                                        case -1:
                                            this.gameScreen.boundsLeft = this.gameScreen.selectedCell.getGridX() * this.gameScreen.cellSize + this.gameScreen.cellSize / 2;
                                            this.gameScreen.boundsTop = this.gameScreen.selectedCell.getGridY() * this.gameScreen.cellSize - this.gameScreen.cellSize / 2;
                                            break;
                                        case -2:
                                            this.gameScreen.boundsLeft = this.gameScreen.selectedCell.getGridX() * this.gameScreen.cellSize + this.gameScreen.cellSize / 2;
                                            this.gameScreen.boundsTop = this.gameScreen.selectedCell.getGridY() * this.gameScreen.cellSize + this.gameScreen.selectedCell.getHeight() + this.gameScreen.cellSize / 2;
                                            break;
                                        case -3:
                                            this.gameScreen.boundsLeft = this.gameScreen.selectedCell.getGridX() * this.gameScreen.cellSize - this.gameScreen.cellSize / 2;
                                            this.gameScreen.boundsTop = this.gameScreen.selectedCell.getGridY() * this.gameScreen.cellSize + this.gameScreen.cellSize / 2;
                                            break;
                                        case -4:
                                            this.gameScreen.boundsLeft = this.gameScreen.selectedCell.getGridX() * this.gameScreen.cellSize + this.gameScreen.selectedCell.getWidth() + this.gameScreen.cellSize / 2;
                                            this.gameScreen.boundsTop = this.gameScreen.selectedCell.getGridY() * this.gameScreen.cellSize + this.gameScreen.cellSize / 2;
                                            break;
                                    }
                                    // The probe is a single point. It counts as blocked if it
                                    // falls inside any other block, each shrunk by 1 px at the top
                                    // left and 2 px at the bottom right. selectedIndex holds the
                                    // selected block's own index so it is skipped.
                                    for (int i = 0; i < this.gameScreen.cells.size(); i++) {
                                        CandyBlock candy = (CandyBlock) this.gameScreen.cells.elementAt(i);
                                        this.gameScreen.otherLeft = candy.getPixelX() + 1;
                                        this.gameScreen.otherTop = candy.getPixelY() + 1;
                                        this.gameScreen.otherRight = candy.getPixelX() + candy.getWidth() - 2;
                                        this.gameScreen.otherBottom = candy.getPixelY() + candy.getHeight() - 2;
                                        if (this.gameScreen.selectedIndex != i) {
                                            if (rectsIntersect(this.gameScreen.boundsLeft, this.gameScreen.boundsTop, this.gameScreen.boundsLeft, this.gameScreen.boundsTop, this.gameScreen.otherLeft, this.gameScreen.otherTop, this.gameScreen.otherRight, this.gameScreen.otherBottom)) {
                                                this.gameScreen.blocked = true;
                                            }
                                        }
                                    }
                                    // The block moves on the same paced ticks as the cursor, and
                                    // not at all while the probe is blocked.
                                    if ((this.gameScreen.heldTicks != -1) && (this.gameScreen.heldTicks % this.gameScreen.ticksPerMove == 0) && (!this.gameScreen.blocked)) {
                                        this.gameScreen.selectedCell.handleKey(this.gameScreen.pendingKey);
                                    }
                                    // check intersection with all other blocks
                                    this.gameScreen.boundsLeft = this.gameScreen.selectedCell.getPixelX() + 1;
                                    this.gameScreen.boundsTop = this.gameScreen.selectedCell.getPixelY() + 1;
                                    this.gameScreen.boundsRight = this.gameScreen.selectedCell.getPixelX() + this.gameScreen.selectedCell.getWidth() - 2;
                                    this.gameScreen.boundsBottom = this.gameScreen.selectedCell.getPixelY() + this.gameScreen.selectedCell.getHeight() - 2;
                                    for (int i = 0; i < this.gameScreen.cells.size(); i++) {
                                        CandyBlock candy = (CandyBlock) this.gameScreen.cells.elementAt(i);
                                        this.gameScreen.otherLeft = candy.getPixelX() + 1;
                                        this.gameScreen.otherTop = candy.getPixelY() + 1;
                                        this.gameScreen.otherRight = candy.getPixelX() + candy.getWidth() - 2;
                                        this.gameScreen.otherBottom = candy.getPixelY() + candy.getHeight() - 2;
                                        if (this.gameScreen.selectedIndex != i) {
                                            if (rectsIntersect(this.gameScreen.boundsLeft, this.gameScreen.boundsTop, this.gameScreen.boundsRight, this.gameScreen.boundsBottom, this.gameScreen.otherLeft, this.gameScreen.otherTop, this.gameScreen.otherRight, this.gameScreen.otherBottom)) {
                                                this.gameScreen.selectedCell.resetPosition();
                                                this.gameScreen.moveCursorTo(this.gameScreen.selectedCell.getGridX(), this.gameScreen.selectedCell.getGridY());
                                            }
                                        }
                                    }
                                    // advance runs every tick while a block is selected,
                                    // independent of the pacing.
                                    this.gameScreen.selectedCell.advance();
                                    // On touch devices the cursor follows the block and returns to
                                    // draw code 8 once the pending move is done; the next tick
                                    // then gives every block draw code 9.
                                    if (this.gameScreen.game.pointerEnabled) {
                                        if (this.gameScreen.selectedCell.getPendingMove() == 0) { //move finished
                                            this.gameScreen.moveCursorTo(this.gameScreen.selectedCell.getGridX(), this.gameScreen.selectedCell.getGridY());
                                            this.gameScreen.cursor.setDrawCode(8);
                                        }
                                    }
                                }
                            }
                            // The cursor advances every tick of level play; heldTicks counts ticks
                            // only while it is not -1.
                            this.gameScreen.cursor.advance();
                            if (this.gameScreen.heldTicks != -1) {
                                this.gameScreen.heldTicks++;
                            }
                            break;

                    }
                    // playTicks advances on every tick in state 5, whatever gameState is.
                    this.gameScreen.playTicks++;
                    // Sound is requested every tick with a code equal to the gameState.
                    switch (this.gameScreen.gameState) {
                        case 5: // level play
                            this.gameScreen.game.midlet.sound_play(5);
                            break;
                        case 14: // completed level
                            this.gameScreen.game.midlet.sound_play(14);
                            break;
                    }
                    // Counts seconds of play: at 50 ms per tick, every 20th tick adds 1 to
                    // playSeconds. Ticks during the completed dialog still advance playTicks
                    // but never add time.
                    if ((this.gameScreen.playTicks % 20 == 0) && (this.gameScreen.gameState == 5)) {
                        this.gameScreen.playSeconds++;
                    }

                    break;
                case 11: // level select
                    // The level grid updates its page each tick, then falls through to the same
                    // sound call as the text pages.
                    this.levelSelectScreen.grid.updatePage();
                    // falls through
                case 6:
                case 7:
                case 8:
                    midlet.sound_play(5);
                    break;
                default:
                    break;
            }
            // Only ticks that ran request a repaint, so painting follows the 50 ms tick rate.
            repaint();
        } else {
            // Reached only when not paused and not active; wait(0) blocks until showNotify calls
            // notify.
            try {
                synchronized (this) {
                    this.wait(0); // wait() will be awaken on showNotify
                }
            } catch (Exception e) {
            }
        }


    }

    /**
     * The clip is reset to the whole canvas afterwards, not to any clip the caller had. Example: w
     * 16, h 16, srcX 32, srcY 0 draws the 16 x 16 region starting at column 32 of img at (xp, yp).
     */
    public final void drawClippedImage(Graphics g, Image img, int w, int h, int xp, int yp, int srcX, int srcY) { // draws the region of img at (srcX, srcY) into a w x h box at (xp, yp)
        g.setClip(xp, yp, w, h);
        // The image is shifted by the source offset so that point lands at xp, yp, and the clip
        // hides the rest.
        g.drawImage(img, xp - srcX, yp - srcY, 0);
        g.setClip(0, 0, this.getWidth(), this.getHeight());
    }

    /**
     * Edges are inclusive: boxes that only touch count as overlapping, and a point can be tested
     * by passing it as both corners. Callers shrink block boxes by 1 px top-left and 2 px
     * bottom-right so neighbours do not collide. Example: blocks 60 px wide at x 0 and 60 become
     * 1..58 and 61..118, which do not overlap.
     */
    public static boolean rectsIntersect(final int d1lx, final int d1ly, final int d1rx, final int d1ry, final int d2lx, final int d2ly, final int d2rx, final int d2ry) {
        // disjoint on either axis means no overlap
        if ((d2ly > d1ry)) {
            return false;
        }
        if ((d1ly > d2ry)) {
            return false;
        }
        if ((d2lx > d1rx)) {
            return false;
        }
        if ((d1lx > d2rx)) {
            return false;
        }
        return true;
    }
}
