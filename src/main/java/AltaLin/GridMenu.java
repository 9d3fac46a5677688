/*
 * Lays out and draws a paged grid of numbered tiles for picking a room or a level, and moves the
 * selection over it by key code. loadImages must run before layout, because layout takes the cell
 * size from lockedTile. layout then fits rows and columns to the screen and widens the gaps to
 * fill it. updatePage works out the page count, current page and index range pageStart to pageEnd
 * from selected, and advances any horizontal slide held in scrollX. paint draws that range, plus
 * the neighbouring page while scrolling, and the page dots.
 */
package AltaLin;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GridMenu {

    /**
     * Supplies the screen size, button height, pointer state, current mode and saved room that the
     * grid reads throughout.
     */
    GameCanvas game;
    // Locked tile image
    Image lockedTile;
    // Normal tile image
    Image normalTile;
    // The image shown for tile selection
    Image selectTile;

    //Grid Menu Properties

    // Defined pixel properties
    int marginLeft;
    int marginTop;
    private int cellX;
    private int cellY;
    int dotGap;
    int dotSize;
    /**
     * Height kept free at the bottom of the screen, copied from the game's button height in
     * layout; both the row fit and the page dots stay above it.
     */
    int bottomInset;
    // Defined ints
    int rows;
    int columns;
    int pressX;
    int pressY;
    /**
     * Subtracted from every cell's x; a negative value also brings the previous page into view and
     * a positive one the next page, as paint checks.
     */
    int scrollX;
    int scrollY;
    /**
     * -1 means no slide. updatePage treats 0 and 2 as slides to the next and previous page by half
     * a cell width per call, and 3 and 1 as easing scrollX back to zero by a third of a cell
     * width.
     */
    int slideDirection;
    int pageCount;
    int currentPage;
    /**
     * Rows and columns of the page being shown; pageRows drops below rows on a last page that is
     * only partly filled.
     */
    int pageRows;
    int pageColumns;
    /**
     * Number of tiles, set by layout: 10 in room mode (12) and 50 in level mode (13).
     */
    int itemCount;
    /**
     * pageColumns times pageRows, but never more than itemCount, so a 10-item grid with 12 slots
     * uses 10.
     */
    int itemsPerPage;
    // Selection index
    int selected;

    /**
     * First index on the current page; pageEnd is one past the last and is clamped to itemCount on
     * the last page.
     */
    int pageStart;
    int pageEnd;
    int cellWidth;
    int cellHeight;
    int spacingX;
    int spacingY;
    private int titleY;
    /**
     * Zeroed by each arrow key in input and incremented by each updatePage call.
     */
    int idleTicks;

    /**
     * 9 while the layout or page state is being rebuilt, 10 once updatePage has finished;
     * LevelMenu.paint draws the grid only at 10.
     */
    int drawState;



    //End of Grid Menu Properties

    //Grid Menu title
    private String title;



    // Grid Menu Constructor

    GridMenu(GameCanvas game) {

        this.game = game;
    }

    // End of Grid Menu constructor


    // Grid Menu methods
    public final void layout() {
        // Target x position
        this.cellX = 0;

        // Target y position
        this.cellY = 0;

        this.pressX = 0;

        this.pressY = 0;

        // Current scroll X position
        this.scrollX = 0;

        this.scrollY = 0;

        // No slide in progress
        this.slideDirection = -1;

        this.idleTicks = 0;

        this.currentPage = 1;

        // Default menu selected option
        this.selected = 0;



        // Margin left of the screen
        this.marginLeft = 35;

        // Margin top of the screen
        this.marginTop = 180;

        // Gap between the page indicator dots
        this.dotGap = 6;

        // Size in pixels of a page indicator dot
        this.dotSize = 12;

        // The Y offset of the menu title
        this.titleY = 130;

        // lockedTile must already be loaded by loadImages, and all tiles are laid out at its size.
        this.cellHeight = this.lockedTile.getHeight();
        this.cellWidth = this.lockedTile.getWidth();

        // Default gap between cells
        this.spacingX = this.cellWidth / 3;
        this.spacingY = this.cellHeight / 5;

        this.bottomInset = this.game.buttonHeight;



        // Modes other than 12 and 13 keep the previous itemCount and title.
        if (this.game.levelSelectScreen.mode == 12) {

            this.itemCount = 10;
            this.title = "ROOMS";
            this.marginLeft = 40;
            this.spacingX = this.cellWidth / 2;

        } else if (this.game.levelSelectScreen.mode == 13) {

            this.itemCount = 50;
            this.title = "LEVELS";

        }

        // fitRows and fitColumns also widen spacingY and spacingX, so they must run after the
        // room-mode override of spacingX.
        this.rows = fitRows();

        this.columns = fitColumns();

        // drawState stays 9 until the next updatePage completes.
        this.drawState = 9;
    }

    // Counts the rows that fit on screen and spreads the leftover height over them
    int fitRows() {

        // x counts rows and starts at 1 because y already includes the first row with its gap.
        int x = 1;
        boolean done = true;

        int y = this.cellHeight + this.spacingY;
        while (done) {
            // A further row is added only if it ends within the height between marginTop and
            // bottomInset.
            if (y + this.cellHeight + this.spacingY <= this.game.midlet.getScreenHeight() - (this.marginTop + this.bottomInset)) {
                y += this.cellHeight + this.spacingY;
                x++;
            } else {
                done = false;
            }
        }
        // The spare height is split evenly over the row gaps: with 420 pixels free, cellHeight 60
        // and spacingY 12, rows stop at 5 (360 used) and spacingY becomes 12 + 60 / 5 = 24.
        this.spacingY += (this.game.midlet.getScreenHeight() - (this.marginTop + this.bottomInset) - y) / x;

        return x;

    }

    // Counts the columns that fit on screen and spreads the leftover width over them
    int fitColumns() {

        int x = 1;
        boolean done = true;

        // The first column needs no gap before it, so only later columns add spacingX. x starts at
        // 1 for the same reason as in fitRows.
        int y = this.cellWidth;
        while (done) {
            // Both side margins are taken off the screen width.
            if (y + this.cellWidth + this.spacingX <= this.game.midlet.getScreenWidth() - (2 * this.marginLeft)) {
                y += this.cellWidth + this.spacingX;
                x++;
            } else {
                done = false;
            }
        }
        // Example: width 360 with marginLeft 35 leaves 290; with cellWidth 60 and spacingX 20 the
        // columns reach 3 (220 used), so spacingX becomes 20 + 70 / 3 = 43.
        this.spacingX += (this.game.midlet.getScreenWidth() - (2 * this.marginLeft) - y) / x;

        return x;

    }

    /**
     * Loads each tile image only if it is still null. All three loads share one try block, so a
     * failure is printed and skips the loads after it.
     */
    final void loadImages() {

        try {

            if (this.lockedTile == null) {
                this.lockedTile = Image.createImage("/gridlock.png");
            }


            if (this.normalTile == null) {
                this.normalTile = Image.createImage("/gridnormal.png");
            }



            if (this.selectTile == null) {
                this.selectTile = Image.createImage("/gridselect.png");
            }



        } catch (Exception e) {

            System.out.println("Grid Menu error in loadImage " + e.toString());
        }

    }

    // Draws the visible pages and the page indicator
    final void paint(Graphics graphics) {

        for (int page = 1; page <= this.pageCount; page++) {

            // While scrollX is negative, the previous page is drawn one screen width to the left
            // so that it slides in; its range ends at pageStart.
            if (this.scrollX < 0 && this.currentPage != 1 && page == this.currentPage - 1) {
                drawCells(graphics, this.pageStart - this.rows * this.columns, this.pageStart, -1);
            }

            if (page == this.currentPage) {
                drawCells(graphics, this.pageStart, this.pageEnd, 0);
            }

            // While scrollX is positive, the next page is drawn one screen width to the right;
            // drawCells clips its end to itemCount.
            if (this.scrollX > 0 && this.currentPage != this.pageCount && page == this.currentPage + 1) {
                drawCells(graphics, this.pageStart + this.itemsPerPage, this.pageEnd + this.itemsPerPage, 1);
            }

            // The dots are drawn again on each pass of the loop, so the last drawing lies above
            // every page.
            drawPageIndicator(graphics);
        }
    }

    final void drawPageIndicator(Graphics graphics) {

        int indicatorY;

        // The dots sit just above bottomInset, or directly under the last grid row if the grid
        // reaches lower, whichever is further down.
        if (this.game.midlet.getScreenHeight() - this.bottomInset - this.dotSize > this.marginTop + (this.cellHeight + this.spacingY) * this.rows) {
            indicatorY = this.game.midlet.getScreenHeight() - this.bottomInset - this.dotSize;
        } else {
            indicatorY = this.marginTop + (this.cellHeight + this.spacingY) * this.rows;
        }

        // A single page gets no dots.
        for (int page = 0; page < this.pageCount && this.pageCount != 1; page++) {

            if (page + 1 == this.currentPage) {
                graphics.setColor(255, 2, 25);
            } else {
                graphics.setColor(255, 255, 255);
            }

            // The row of dots is centred: with 3 pages, dotGap 6 and dotSize 12 on a 360-pixel
            // screen the row is 54 wide and the dots fall at 153, 171 and 189. A corner radius of
            // half the size makes them round.
            graphics.fillRoundRect(page * (this.dotGap + this.dotSize)
                    + (this.game.midlet.getScreenWidth() - this.pageCount * (this.dotGap + this.dotSize)) / 2, indicatorY,
                    this.dotSize, this.dotSize, this.dotSize / 2, this.dotSize / 2);
        }
    }

    /**
     * Draws items startIndex to endIndex-1 in row-major order, pageColumns to a row, in the slots
     * of a page shifted by pageShift screens, then draws the title.
     */
    final void drawCells(Graphics graphics, int startIndex, int endIndex, int pageShift) {

        int column = 0;
        int row = 0;


        if (endIndex > this.itemCount) {

            endIndex = this.itemCount;
        }
        for (int i = startIndex; i < endIndex; i++) {

            // A pageShift of -1, 0 or 1 shifts the whole page by one screen width, and scrollX
            // moves it during the slide.
            this.cellX = this.marginLeft + (this.spacingX * column) + (this.cellWidth * column) - this.scrollX + pageShift * (this.game.midlet.getScreenWidth());
            this.cellY = this.marginTop + (row * this.spacingY) + (this.cellHeight * row);

            graphics.setColor(200, 100, 100);

            // Highlight the selected cell
            if (i == this.selected) {
                graphics.setColor(2, 2, 2);

                if (!this.game.pointerEnabled) {
                    // Anchor 3 centres the highlight on the cell, and the tile is drawn over it
                    // afterwards. With a pointer, the highlight shows only while pressed.
                    graphics.drawImage(this.selectTile, this.cellX + this.cellWidth / 2, this.cellY + this.cellHeight / 2, 3);
                } else if (this.game.pointerEnabled && this.game.pressed) {
                    graphics.drawImage(this.selectTile, this.cellX + this.cellWidth / 2, this.cellY + this.cellHeight / 2, 3);
                }
            }



            // Rooms always use the locked tile; in level mode, a non-zero state for this level in
            // the saved room selects the locked tile.
            if (this.game.levelSelectScreen.mode == 12) {

                graphics.drawImage(this.lockedTile, this.cellX, this.cellY, 0);

            } else if (this.game.levelSelectScreen.mode == 13) {

                if (game.splashScreen.levelStates[game.levelSelectScreen.savedSelection][i] != 0) {

                    graphics.drawImage(this.lockedTile, this.cellX, this.cellY, 0);
                } else {

                    graphics.drawImage(this.normalTile, this.cellX, this.cellY, 0);
                }

            }


            // The 1-based item number is centred on the tile.
            BitmapFont.drawString(graphics, i + 1 + "", this.cellX + this.cellWidth / 2, this.cellY + this.cellHeight / 2, 3, BitmapFont.lineHeight, 5);

            column++;

            if (column >= this.pageColumns) {
                column = 0;
                row++;
            }
        }

        // Anchor 17 is TOP | HCENTER, which centres the title across the screen.
        BitmapFont.drawString(graphics, this.title, this.game.midlet.getScreenWidth() / 2, this.titleY, 17, BitmapFont.lineHeight, 5);
    }

    // Moves the selection with the direction keys
    final void input(int keyCode) {

        // Only -1 to -4 act; -5 and other codes are ignored here. updatePage afterwards works out
        // currentPage again from selected, so the page follows the new selection.
        switch (keyCode) {
            case -5:
                break;
            case -4:
                this.idleTicks = 0;
                // At the last item, the selection wraps to the first item and page.
                if (this.selected + 1 >= this.itemCount) {
                    this.selected = 0;
                    this.currentPage = 1;
                } else if (this.selected == this.pageEnd - 1) {
                    if (this.currentPage < this.pageCount) {
                        this.currentPage++;
                    }
                    this.selected = this.pageEnd;
                } else {
                    this.selected++;
                }
                updatePage();
                break;
            case -3:
                this.idleTicks = 0;
                // From the first item, it wraps to the last item and page.
                if (this.selected == 0) {
                    this.currentPage = this.pageCount;
                    this.selected = this.itemCount - 1;
                } else if (this.selected == this.pageStart) {
                    this.selected = this.pageStart - 1;
                    if (this.currentPage > 1) {
                        this.currentPage--;
                    }
                } else {
                    this.selected--;
                }
                updatePage();
                break;
            // -2 moves down a row. From the bottom row it jumps up pageRows-1 rows, but not above
            // pageStart.
            case -2:
                this.idleTicks = 0;
                // Example with 4 columns, 3 rows and pageStart 0: from 9, 13 is past pageEnd-1 =
                // 11, so selected becomes 9 - 8 = 1, the same column on the top row.
                if (this.selected + this.pageColumns <= this.pageEnd - 1) {
                    this.selected += this.pageColumns;
                } else {
                    this.selected -= this.pageColumns * (this.pageRows - 1);
                    if (this.selected <= this.pageStart) {
                        this.selected = this.pageStart;
                    }
                }
                updatePage();
                break;
            case -1:
                this.idleTicks = 0;
                // From the top row, it jumps down pageRows-1 rows; if that passes pageEnd, as on a
                // short last page, it lands on pageEnd - pageColumns.
                if (this.selected - this.pageColumns >= this.pageStart) {
                    this.selected -= this.pageColumns;
                } else {
                    this.selected += this.pageColumns * (this.pageRows - 1);
                    if (this.selected >= this.pageEnd) {
                        this.selected = this.pageEnd - this.pageColumns;
                    }
                }
                updatePage();
                break;
            default:
                break;
        }
    }

    final void updatePage() {

        this.drawState = 9;
        this.idleTicks++;

        // Each call starts from the full grid size; a short last page trims pageRows further down.
        this.pageColumns = this.columns;
        this.pageRows = this.rows;
        this.itemsPerPage = this.pageColumns * this.pageRows;

        // pageCount is itemCount divided by itemsPerPage, rounded up: 50 items at 12 per page give
        // 5 pages.
        if (this.itemCount % this.itemsPerPage == 0) {

            this.pageCount = this.itemCount / this.itemsPerPage;

        } else {

            this.pageCount = this.itemCount / this.itemsPerPage + 1;
        }

        // This clamp comes after pageCount, so a grid with more slots than items still counts one
        // page.
        if (this.itemsPerPage > this.itemCount) {
            this.itemsPerPage = this.itemCount;
        }


        // currentPage is taken from selected and overrides any page set by input; a negative
        // selection is clamped to 0. Example: selected 30 at 12 per page gives page 30 / 12 + 1 =
        // 3.
        if (this.selected < itemsPerPage) {

            if (this.selected < 0) {
                this.selected = 0;
            }

            this.currentPage = 1;

        } else if (this.selected == this.itemsPerPage) {
            this.currentPage = 2;

        } else if (this.selected > this.itemsPerPage) {
            this.currentPage = this.selected / this.itemsPerPage + 1;
        }

        // The last page may be short: with 50 items at 12 per page in 4 columns, it spans 48 to 50
        // and pageRows becomes 1, since 2 items fill one row.
        if (this.currentPage == this.pageCount) {
            this.pageStart = this.itemsPerPage * (this.pageCount - 1);
            this.pageEnd = this.pageStart + this.itemsPerPage;

            if (this.pageEnd > this.itemCount) {

                this.pageEnd = this.itemCount;
            }

            if (this.pageEnd - this.pageStart < this.itemsPerPage) {
                this.pageRows = (this.pageEnd - this.pageStart) / this.pageColumns;

                if ((this.pageEnd - this.pageStart) % this.pageColumns != 0) {
                    this.pageRows = (this.pageEnd - this.pageStart) / this.pageColumns + 1;
                }
            }

        } else {

            this.pageStart = (this.currentPage - 1) * this.itemsPerPage;
            this.pageEnd = this.pageStart + this.itemsPerPage;

        }



        // Direction 0 moves half a cell width per call. Once scrollX passes the screen width, the
        // slide ends and the same slot on the next page is selected, clamped to that page's last
        // item.
        if (slideDirection == 0) {

            scrollX += cellWidth / 2;
            if (game.midlet.getScreenWidth() - scrollX < 0) {
                scrollX = 0;
                scrollY = 0;
                slideDirection = -1;
                //Show next page
                if (currentPage < pageCount) {

                    currentPage++;
                    selected += itemsPerPage;
                    // The nested call works out the page from the new selection; slideDirection is
                    // already -1, so it does not slide again.
                    updatePage();

                    if (selected >= pageEnd) {
                        selected = pageEnd - 1;
                    }
                }

            }

        } else if (slideDirection == 2) {

            // Direction 2 mirrors direction 0, towards the previous page.
            scrollX -= cellWidth / 2;
            if (game.midlet.getScreenWidth() + scrollX < 0) {
                scrollX = 0;
                scrollY = 0;
                slideDirection = -1;
                //Show previous page
                if (currentPage > 1) {
                    currentPage--;
                    selected -= itemsPerPage;

                    updatePage();
                }

            }

        } else if (slideDirection == 3) {

            // Directions 3 and 1 ease a partial scroll back to zero by a third of a cell width per
            // call and then stop.
            scrollX += cellWidth / 3;
            if (scrollX > 0) {
                scrollX = 0;
                scrollY = 0;
                slideDirection = -1;
            }

        } else if (slideDirection == 1) {

            scrollX -= cellWidth / 3;
            if (scrollX < 0) {
                scrollX = 0;
                scrollY = 0;
                slideDirection = -1;
            }

        }

        this.drawState = 10;
    }

    //End of Grid Menu methods
}
