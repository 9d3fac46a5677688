/*
 * Draws a vertical list of button images with bitmap-font labels. Only a window of rows is shown,
 * from firstVisible up to but not including lastVisible. moveSelection() wraps the selection at
 * both ends, and updateWindow() shifts the window so the selected row stays shown. draw() reads
 * labels from canvas.menuScreen.menuLabels, so that array must hold at least itemCount entries.
 * hitTest() maps a touch to a row and sets canvas.pressed, which draw() reads.
 */
package AltaLin;

import javax.microedition.lcdui.Graphics;

/**
 * scrolling list of menu buttons with a scroll bar.
 */
public final class ScrollMenu {

    private GameCanvas canvas;
    private int itemWidth, barX, barY, barWidth, barHeight;
    private int selected, firstVisible, lastVisible, visibleCount, itemCount, loopIndex;
    private int top = 140, rowSpacing = 95;
    private int centerX, itemHeight;

    public ScrollMenu(GameCanvas canvas, int itemCount) {
        // intially properties are set
        this.canvas = canvas;
        this.itemCount = itemCount;
        barWidth = 10;
        itemWidth = this.canvas.selectButtonImage.getWidth();
        itemHeight = this.canvas.selectButtonImage.getHeight();
        centerX = this.canvas.midlet.getScreenWidth()/2;

        // based on the constant available screen space set the items visible for scrolling items
        //no of visible items
        visibleCount = 3;
        // Touch screens show four rows and key mode three, but never more rows than there are
        // items.
        if (this.canvas.pointerEnabled) {
            visibleCount = 4;
        }
        loopIndex = 0;
        selected = 0;

        if (this.itemCount < visibleCount) {
            visibleCount = this.itemCount;
        }
        barX = this.canvas.midlet.getScreenWidth() - (centerX/2);
        barY = top;
        // the scroll bar is as tall as the visible rows
        barHeight = (visibleCount - 1) * rowSpacing + itemHeight;
        // Rounded down to a multiple of itemCount so each item owns an equal whole slice for the
        // thumb. Example: 3 rows with itemHeight 80 give 270, and 4 items make that 268, in
        // 67-pixel slices. itemCount must be above zero here.
        barHeight = ((barHeight / this.itemCount) * this.itemCount);
        updateWindow();
    }

    //decide the scrolling window
    private void updateWindow() {
        // Example with 5 items and 3 rows: the window starts at 0..3. Stepping down to item 3,
        // equal to lastVisible, shifts it to 1..4. Wrapping up from item 0 to item 4 shows 2..5. A
        // selection already inside the window leaves it in place.
        if (visibleCount == itemCount || selected == 0) {
            firstVisible = 0;
            lastVisible = visibleCount;
        } else {
            if (selected == itemCount - 1) {
                firstVisible = itemCount;
                firstVisible -= visibleCount;
                lastVisible = itemCount;
                return;
            }
            if (selected == lastVisible) {
                lastVisible = selected + 1;
                firstVisible = lastVisible - visibleCount;
                return;
            }
            if (selected == firstVisible - 1) {
                firstVisible = selected;
                lastVisible = firstVisible + visibleCount;
                return;
            }
            if (lastVisible >= itemCount) {
                lastVisible = itemCount;
                firstVisible = lastVisible - visibleCount;
                return;
            }
            lastVisible = firstVisible + visibleCount;
        }
    }

    public final void draw(Graphics g) {
        for (loopIndex = firstVisible; loopIndex < lastVisible; loopIndex++) {
            try {
                if (loopIndex == selected) {
                    g.drawImage(canvas.unselectButtonImage, centerX, top + (loopIndex - firstVisible) * rowSpacing, Graphics.HCENTER | Graphics.TOP);
                    // With a pointer, the highlight covers the plain button only while
                    // canvas.pressed is set; in key mode it is always drawn.
                    if (((!canvas.pointerEnabled) || (canvas.pressed))) {
                        g.drawImage(canvas.selectButtonImage, centerX, top + (loopIndex - firstVisible) * rowSpacing, Graphics.HCENTER | Graphics.TOP);
                    }
                } else {
                    g.drawImage(canvas.unselectButtonImage, centerX, top + (loopIndex - firstVisible) * rowSpacing, Graphics.HCENTER | Graphics.TOP);
                }
            } catch (Exception er) {
            }
            BitmapFont.drawString(g, canvas.menuScreen.menuLabels[loopIndex], centerX, top + (itemHeight - BitmapFont.lineHeight) / 2 + (loopIndex - firstVisible) * rowSpacing, Graphics.HCENTER | Graphics.TOP, BitmapFont.lineHeight, 5);
        }
        if (itemCount > visibleCount)   {
            g.setColor(0, 0, 0);
            g.fillRect(barX, barY, barWidth, barHeight);
            g.setColor(255, 255, 255);
            g.drawRect(barX, barY, barWidth, barHeight);
            g.fillRect(barX, barY + (barHeight / itemCount) * selected, barWidth, barHeight / itemCount);
        }
    }

    public final void moveSelection(int keyCode) {
        switch (keyCode) {
            case -2: // down
                if (selected == itemCount - 1) {
                    selected = 0;
                } else {
                    selected++;
                }
                updateWindow();
                break;
            case -1: // up
                if (selected == 0) {
                    selected = itemCount - 1;
                } else {
                    selected--;
                }
                updateWindow();
                break;
        }
    }

    public final int hitTest(int x, int y) {
        canvas.pressed = false;
        // The touch area spans from half a row gap above top to the bottom of the last shown
        // button, inside the button column. The row returned is counted from the first shown row;
        // firstVisible is not added.
        int height = ((lastVisible - firstVisible - 1)) * rowSpacing + itemHeight;
        if ((x < (centerX - (itemWidth / 2))) || (x > (centerX + (itemWidth / 2)))
                || (y < top - (rowSpacing / 2)) || (y > top + height)) {
            return -1;
        }
        canvas.pressed = true;
        // Each row reaches halfway into the gaps around its button. With top 140, rowSpacing 95 and
        // itemHeight 80: y 200 gives 67/95 = row 0, and y 250 gives 117/95 = row 1.
        return Math.abs(top - ((rowSpacing - itemHeight) / 2) - y) / rowSpacing;
    }

    public final int getSelected() {
        return selected;
    }

    public final void setSelected(int index) {
        // Only indexes below visibleCount are accepted, and the window is not recomputed.
        if (index < visibleCount) {
            selected = index;
        }
    }
}
