/*
 * Models one candy block on a six-by-six cell board. Its type, 1 to 6, fixes its size and the axis
 * it may slide on, and the block keeps both a grid cell and a pixel position. A key goes through
 * handleKey to applyMove, which changes the grid cell at once and stores the direction in
 * pendingMove. Each advance() call then slides the pixels a third of a cell toward that cell until
 * they pass it and snap. Finished moves reach canvas.gameScreen.countMove(), and a type 1 block
 * sliding to column 5 (counted from 0) calls fillLevelCell().
 */
package AltaLin;

import javax.microedition.lcdui.Graphics;

public final class CandyBlock {

    private GameCanvas canvas;
    private int type;       // type of the candy 1 - 6 allowed
    private int cellSize;   //cell size for movemnet scaling
    private int pixelX; //pixel positin of top left corner of the candy on screen
    private int pixelY; //pixel position of top left corner of the candy on screen
    private int width;  //width of the candy
    private int height; // height of the candy
    private int gridX;  //grid position of candy
    private int gridY;  //grid position of candy
    /**
     * Direction of the slide in progress: -1 up, -2 down, -3 left, -4 right, or 0 when still.
     * applyMove sets it and resetPosition clears it.
     */
    private int pendingMove;  //pending move
    /**
     * Set by applyMove only when the grid cell really changed, and cleared by advance() once it
     * reports that move to countMove().
     */
    private boolean moved = false;  //candy moved flage
    /**
     * Pixels moved per advance() frame, a third of the cell size. When cellSize divides by 3, a
     * one-cell slide lands on its target on the third frame and passes it on the fourth.
     */
    private int step;   //candy animation step value
    /**
     * The constructor starts types 1 to 5 at 9, so they show no marker until setDrawCode(7); type
     * 6 starts at 8.
     */
    private int drawCode;   // marker is drawn when 7 (types 1 - 5) or 8 (type 6)

    /*
     * each candy is represented as separate object having its own direction codes
     * candy can hold its type and state
     * while painting and movements candy will check this state and do depending the state
     */
    public CandyBlock(
            GameCanvas canvas, int type, int gridX, int gridY, int cellSize) {

        this.canvas = canvas;
        this.type = type;
        this.cellSize = cellSize;
        this.gridX = gridX;
        this.gridY = gridY;
        // The pixel position starts exactly on the grid cell, relative to the board origin that
        // draw() adds later.
        this.pixelX = gridX * cellSize;
        this.pixelY = gridY * cellSize;
        this.step = this.cellSize / 3;

        this.drawCode = 9;
        this.pendingMove = 0;
        this.moved = false;

        // Sizes in cells: types 1 and 2 are 2x1 and type 3 is 3x1 (horizontal), type 4 is 1x2 and
        // type 5 is 1x3 (vertical), and type 6 is 1x1. Any other type keeps width and height 0.
        switch (type) {
            case 1:
                this.width = 2 * cellSize;
                this.height = cellSize;
                break;
            case 2:
                this.width = 2 * cellSize;
                this.height = cellSize;
                break;
            case 3:
                this.width = 3 * cellSize;
                this.height = cellSize;
                break;
            case 4:
                this.width = cellSize;
                this.height = 2 * cellSize;
                break;
            case 5:
                this.width = cellSize;
                this.height = 3 * cellSize;
                break;
            case 6:
                this.drawCode = 8;
                this.width = cellSize;
                this.height = cellSize;
            default:
                break;
        }
    }

    public final void draw(Graphics g) {
        // Any exception while drawing, such as one from a null image, is caught and ignored, so
        // this block is left undrawn and the rest of the paint carries on.
        try {
            // The board origin is added; the marker is centred on the candy and pushed a third of
            // a cell right and down.
            int py = canvas.gameScreen.boardY + pixelY + this.height / 2 + cellSize / 3;
            int px = canvas.gameScreen.boardX + pixelX + this.width / 2 + cellSize / 3;

            switch (type) {
                case 1:
                    // The last two arguments differ per type, so each type is clipped from its own
                    // region of tileImage.
                    canvas.drawClippedImage(g, canvas.gameScreen.tileImage,
                            this.width, this.height, canvas.gameScreen.boardX + pixelX,
                            canvas.gameScreen.boardY + pixelY, 0, 0);
                    // The selection marker shows only in key mode; with a pointer, drawCode has no
                    // effect on drawing.
                    if (!canvas.pointerEnabled && this.drawCode == 7) {
                        g.drawImage(canvas.gameScreen.selectTileImage, px, py,
                                Graphics.HCENTER | Graphics.VCENTER);
                    }
                    break;
                case 2:
                    canvas.drawClippedImage(g, canvas.gameScreen.tileImage,
                            this.width, this.height, canvas.gameScreen.boardX + pixelX,
                            canvas.gameScreen.boardY + pixelY, 0, cellSize);
                    if (!canvas.pointerEnabled && this.drawCode == 7) {
                        g.drawImage(canvas.gameScreen.selectTileImage, px, py,
                                Graphics.HCENTER | Graphics.VCENTER);
                    }
                    break;
                case 3:
                    canvas.drawClippedImage(g, canvas.gameScreen.tileImage,
                            this.width, this.height, canvas.gameScreen.boardX + pixelX,
                            canvas.gameScreen.boardY + pixelY, 0, cellSize * 2);
                    if (!canvas.pointerEnabled && this.drawCode == 7) {
                        g.drawImage(canvas.gameScreen.selectTileImage, px, py,
                                Graphics.HCENTER | Graphics.VCENTER);
                    }
                    break;
                case 4:
                    canvas.drawClippedImage(g, canvas.gameScreen.tileImage,
                            this.width, this.height, canvas.gameScreen.boardX + pixelX,
                            canvas.gameScreen.boardY + pixelY, cellSize * 2, 0);
                    if (!canvas.pointerEnabled && this.drawCode == 7) {
                        g.drawImage(canvas.gameScreen.selectTileImage, px, py,
                                Graphics.HCENTER | Graphics.VCENTER);
                    }
                    break;
                case 5:
                    canvas.drawClippedImage(g, canvas.gameScreen.tileImage,
                            this.width, this.height, canvas.gameScreen.boardX + pixelX,
                            canvas.gameScreen.boardY + pixelY, cellSize * 3, 0);
                    if (!canvas.pointerEnabled && this.drawCode == 7) {
                        g.drawImage(canvas.gameScreen.selectTileImage, px, py,
                                Graphics.HCENTER | Graphics.VCENTER);
                    }
                    break;
                // Type 6 draws only unselectTileImage, and only in key mode while drawCode is 8;
                // with a pointer it draws nothing here.
                case 6:
                    if (!canvas.pointerEnabled && this.drawCode == 8) {
                        g.drawImage(canvas.gameScreen.unselectTileImage,
                                canvas.gameScreen.boardX + pixelX + this.width / 2, py,
                                Graphics.HCENTER | Graphics.VCENTER);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception er) {
        }
    }

    public final int getPixelX() {
        return pixelX;
    }

    public final int getPixelY() {
        return pixelY;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getGridX() {
        return gridX;
    }

    public final int getGridY() {
        return gridY;
    }

    public final int getType() {
        return type;
    }

    public final int getDrawCode() {
        return this.drawCode;
    }

    public final int getPendingMove() {
        return this.pendingMove;
    }

    /**
     * Used for dragging. Horizontal types take only x and vertical types only y, each clamped to
     * the six-cell board. Type 1 is not clamped on the right; from column 5 on it calls
     * fillLevelCell() instead. Type 6 takes both values with no clamp. Example with cellSize 40: a
     * type 3 block, 120 wide, moved to x 150 would end at 270, past 240, so it stops at 120. The
     * grid cell is not changed here.
     */
    public final void moveTo(int x, int y) {
        switch (type) {
            case 1:
            case 2:
            case 3:
                pixelX = x;
                if (type == 1 && pixelX >= 5 * cellSize) {
                    canvas.gameScreen.fillLevelCell();
                }
                if (type != 1 && pixelX + width > 6 * cellSize) {
                    pixelX = 6 * cellSize - width;
                }
                if (pixelX < 0) {
                    pixelX = 0;
                }
                break;
            case 4:
            case 5:
                pixelY = y;
                if (pixelY + height > 6 * cellSize) {
                    pixelY = 6 * cellSize - height;
                }
                if (pixelY < 0) {
                    pixelY = 0;
                }
                break;
            case 6:
                pixelX = x;
                pixelY = y;
                break;
            default:
                break;
        }
    }

    /**
     * Only a real change of cell by types 1 to 5 calls countMove(); the same cell or type 6 does not.
     */
    public final void setGridPosition(int x, int y) {
        if ((gridX != x || gridY != y) && type != 6) {
            canvas.gameScreen.countMove();
        }
        // The grid cell is stored even when unchanged, and the pixels are left alone, so
        // resetPosition() is what snaps the block onto it.
        gridX = x;
        gridY = y;
    }

    public final void setDrawCode(int drawCode) {
        this.drawCode = drawCode;
    }

    public final void setPendingMove(int pendingMove) {
        this.pendingMove = pendingMove;
    }

    /**
     * Snaps the pixels onto the grid cell and clears pendingMove, which ends any slide in
     * advance().
     */
    public final void resetPosition() {
        pixelX = gridX * cellSize;
        pixelY = gridY * cellSize;
        pendingMove = 0;
    }

    /**
     * Horizontal types ignore up and down, and vertical types ignore left and right.
     */
    public final void handleKey(int direction) {
        switch (type) {
            case 1:
            case 2:
            case 3:
                if (direction == -3 || direction == -4) {
                    applyMove(direction);
                }
                break;
            case 4:
            case 5:
                if (direction == -1 || direction == -2) {
                    applyMove(direction);
                }
                break;
            // Type 6 may be redirected mid-slide. With a horizontal slide pending, the row is
            // taken from pixelY, rounded down, and pixelY is snapped to it; with a vertical one,
            // the column is taken from pixelX in the same way. Any other nonzero pendingMove makes
            // it ignore the key.
            case 6:
                if (this.pendingMove != 0) {
                    if (this.pendingMove == -3 || this.pendingMove == -4) {
                        gridY = pixelY / cellSize;
                        pixelY = gridY * cellSize;
                    } else if (this.pendingMove == -1 || this.pendingMove == -2) {
                        gridX = pixelX / cellSize;
                        pixelX = gridX * cellSize;
                    } else {
                        break;
                    }
                }
                applyMove(direction);
            default:
                break;
        }
    }

    /**
     * pendingMove is stored even when the board edge blocks the move. advance() then snaps back on
     * its first frame, because the target is still the current cell.
     */
    private void applyMove(int direction) {
        this.pendingMove = direction;
        switch (this.pendingMove) {
            case -1:
                if (gridY > 0) {
                    gridY--;
                    moved = true;
                }
                break;
            case -2:
                // The bottom of the block must stay inside the six rows. A 3-cell type 5 block at
                // gridY 3 gives 3 + 3 = 6, so it may not move down.
                if (gridY + height / cellSize < 6) {
                    gridY++;
                    moved = true;
                }
                break;
            case -3:
                if (gridX > 0) {
                    gridX--;
                    moved = true;
                }
                break;
            case -4:
                // Type 1 only needs gridX below 6, so its 2-cell body may reach beyond the sixth
                // column; the other types keep their right edge inside the board.
                if (type == 1) {
                    if (gridX < 6) {
                        gridX++;
                        moved = true;
                    }
                } else if (gridX + width / cellSize < 6) {
                    gridX++;
                    moved = true;
                }
            default:
                break;
        }
    }

    /**
     * One animation frame. The candy steps toward its grid target; once it passes the target,
     * resetPosition() snaps it and ends the slide. Only a move that changed cells calls countMove(),
     * once per move.
     */
    public final void advance() {
        switch (pendingMove) {
            case -1:
                // Example with cellSize 30 (step 10), moving from row 2 to row 1: pixelY goes 60,
                // 50, 40, 30 and then 20, which is past 30, so resetPosition() snaps it to 30. The
                // pixelY < 0 test also ends an up move blocked at row 0 on its first frame.
                pixelY -= step;
                if (gridY * cellSize > pixelY || pixelY < 0) {
                    resetPosition();
                    if (type != 6 && moved) {
                        moved = false;
                        canvas.gameScreen.countMove();
                    }
                }
                break;
            case -2:
                pixelY += step;
                if (pixelY > gridY * cellSize) {
                    resetPosition();
                    if (type != 6 && moved) {
                        moved = false;
                        canvas.gameScreen.countMove();
                    }
                }
                // After the snap, a block whose bottom would pass the board is held at the edge
                // and its slide is stopped.
                if (pixelY + height > 6 * cellSize) {
                    pixelY = 6 * cellSize - height;
                    pendingMove = 0;
                }
                break;
            case -3:
                pixelX -= step;
                if (gridX * cellSize > pixelX || pixelX < 0) {
                    resetPosition();
                    if (type != 6 && moved) {
                        moved = false;
                        canvas.gameScreen.countMove();
                    }
                }
                break;
            case -4:
                pixelX += step;
                if (pixelX > gridX * cellSize) {
                    resetPosition();
                    if (type != 6 && moved) {
                        moved = false;
                        canvas.gameScreen.countMove();
                    }
                }
                // This is checked on every right-sliding frame, so fillLevelCell() runs on each
                // frame a type 1 block is at or past column 5 while its slide is still pending.
                if (type == 1 && pixelX >= 5 * cellSize) {
                    canvas.gameScreen.fillLevelCell();
                }
                if (type != 1 && pixelX + width > 6 * cellSize) {
                    pixelX = 6 * cellSize - width;
                    pendingMove = 0;
                }
                break;
            default:
                break;
        }
    }
}
