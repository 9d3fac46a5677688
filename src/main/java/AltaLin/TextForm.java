/*
 * Shows the heading and word-wrapped body of the help, about and exit screens, laid out according
 * to canvas.state. setText() breaks a string into lines by bitmap-font pixel width and resets
 * scrolling. draw() paints as many lines as fit, starting at firstLine, and records endLine, which
 * onKey() uses to decide whether down may scroll. onKey() also returns to the main menu or, on the
 * exit screen, closes the MIDlet.
 */
package AltaLin;

import javax.microedition.lcdui.Graphics;

/*this textform is for help, about us and exit screens.*/
public final class TextForm {

    GameCanvas canvas;
    /**
     * Grows by five slots at a time through ensureLineCapacity().
     */
    private String[] lines = {null, null, null, null, null};
    private int maxLineWidth, limitY, lineSpacing, textX, scrollBarX, scrollBarWidth, scrollBarHeight, lineCount, firstLine, totalLines, endLine;
    int textTop;
    private int titleY;
    int dragStartY, dragY;
    private String title = "Welcome";
    String heading = " ";

    public TextForm(GameCanvas canvas) {
        this.canvas = canvas;
        maxLineWidth = 360;
        limitY = 420 + this.canvas.midlet.getDifferY();
        textX = 40;
        textTop = 190;
        // The heading sits two text lines above the body; with lineHeight 30 that is 190 - 60 =
        // 130.
        titleY = textTop - (2 * BitmapFont.lineHeight);
        lineSpacing = 45;
        scrollBarWidth = 8;
        scrollBarX = this.canvas.midlet.getScreenWidth() - (3 * scrollBarWidth);
    }

    public final void draw(Graphics g) {
        switch (canvas.state) {
            case 8: // exit screen
        BitmapFont.drawString(g, heading, canvas.midlet.getScreenWidth() / 2, titleY -BitmapFont.lineHeight + ( canvas.midlet.getScreenHeight() / 3), Graphics.HCENTER | Graphics.TOP, BitmapFont.lineHeight, 3);
                break;
            default:
                BitmapFont.drawString(g, heading, canvas.midlet.getScreenWidth() / 2, titleY, Graphics.HCENTER | Graphics.TOP, BitmapFont.lineHeight, 3);
                break;
        }
        int y = textTop,
                line = firstLine;
        // lineCount is 0 only before any setText(), since setText() always ends with at least one
        // line; until then the placeholder title is drawn.
        if (lineCount == 0) {
            BitmapFont.drawString(g, title, textX, y, Graphics.LEFT | Graphics.TOP, BitmapFont.lineHeight, 3);
            return;
        }
        // With getDifferY() at 0 the limit is 610, so rows at y 190 to 550 fit, nine lines per
        // page.
        while (line < lineCount && (y + lineSpacing) < (limitY + textTop)) {
            switch (canvas.state) {
                case 6: // about us
                    BitmapFont.drawString(g, lines[ line], canvas.midlet.getScreenWidth()/2, y, Graphics.HCENTER | Graphics.TOP, BitmapFont.lineHeight, 3);
                    break;
                case 8: // exit screen
                    BitmapFont.drawString(g, lines[ line], canvas.midlet.getScreenWidth()/2, y + (canvas.midlet.getScreenHeight() / 3), Graphics.HCENTER | Graphics.TOP, BitmapFont.lineHeight, 3);
                    break;
                default:
                    BitmapFont.drawString(g, lines[ line], textX, y, Graphics.LEFT | Graphics.TOP, BitmapFont.lineHeight, 3);
                    break;
            }
            y += lineSpacing;
            line++;
        }
        // endLine holds the index after the last drawn line. onKey relies on it,
        // so draw must run between scroll keys.
        endLine = line;
        // Example: 9 lines shown out of 12 give 4 scroll positions (12 - 8). The track of 8 * 45 +
        // 30 = 390 pixels gives a 97-pixel thumb per position and a 388-pixel bar.
        if (totalLines > endLine - firstLine) {
            scrollBarHeight = (endLine - firstLine - 1) * lineSpacing + BitmapFont.lineHeight;
            int scale = (scrollBarHeight / (totalLines - (endLine - firstLine - 1)));
            scrollBarHeight = scale * (totalLines - (endLine - firstLine - 1));
            g.setColor(2, 2, 2);
            g.fillRect(scrollBarX, textTop, scrollBarWidth, scrollBarHeight);
            g.setColor(255, 255, 255);
            g.fillRect(scrollBarX, textTop + (scale * firstLine), scrollBarWidth, scale);
        }
    }

    public final void setText(String text) {
        int charWidth = 0, wordWidth = 0, totalWidth = 0;
        int startIndex = 0;
        int maxSize = maxLineWidth;
        firstLine = 0;
        lineCount = 0;
        maxSize += textX;
        lines[ lineCount] = "" ;
        // The trailing space makes the last word end in the space branch, so it is added without a
        // separate flush after the loop.
        text = text + " ";
        char[] addText;
        addText = text.toCharArray();

        boolean isFirstWord = false;
        for (int i = 0; i < addText.length; i++) {
            charWidth = BitmapFont.charWidth(addText[i], BitmapFont.lineHeight);
            wordWidth += charWidth;
            // Both '\r', which Texts uses, and '\n' end a line, after the text since the last
            // space has been added.
            if ((addText[i] == '\r') || (addText[i] == '\n')) {
                lines[ lineCount] += new String(addText, startIndex, i - startIndex);
                ++lineCount;
                ensureLineCapacity(lineCount);
                lines[ lineCount] = "" ;
                startIndex = i + 1;
                totalWidth = wordWidth = 0;
            } else if (addText[i] == ' ') {
                lines[ lineCount] += new String(addText, startIndex, i - startIndex) + " ";
                wordWidth = 0;
                totalWidth = BitmapFont.stringWidth(lines[ lineCount], BitmapFont.lineHeight);
                startIndex = i + 1;
                isFirstWord = true;
            } else if ((wordWidth + totalWidth) > maxSize) {
                if (isFirstWord) {
                    lineCount++;
                    ensureLineCapacity(lineCount);
                    lines[ lineCount] = new String(addText, startIndex,i - startIndex);
                    isFirstWord = false;
                } else {
                    lines[ lineCount] += new String(addText, startIndex,
                            i - startIndex);
                    lineCount++;
                    ensureLineCapacity(lineCount);
                    lines[ lineCount] = "" ;
                }
                // The overflowing character is counted again as the start of the new word, since
                // startIndex now points at it.
                wordWidth = BitmapFont.charWidth(addText[i], BitmapFont.lineHeight);
                totalWidth = BitmapFont.stringWidth(lines[ lineCount], BitmapFont.lineHeight);
                startIndex = i;
            }
        }
        lineCount++;
        ensureLineCapacity(lineCount);
        totalLines = lineCount;
    }

    /**
     * Called right after each one-step increase of lineCount, so the == test is enough to keep
     * lines[index] in range.
     */
    private void ensureLineCapacity(int index) {
        if (index == lines.length) {
            String[] newLines = new String[lines.length + 5];
            System.arraycopy(lines, 0, newLines, 0, lines.length);
            lines = newLines;
            System.gc();
        }
    }

    public final void onKey(int keyCode) {
        System.out.println("Dataform keyPressed  "+keyCode);
        switch (keyCode) {
            case -7:
                canvas.state = 4; // main menu
                break;
            case -6:
            case -5:
                // The select keys act only on the exit screen, where they close the MIDlet.
                if (canvas.state == 8) {
                    canvas.midlet.exitMIDlet();
                }
                break;
            case -2: // down
                // endLine comes from the last draw(), so down scrolls only while lines remain
                // below the page.
                if (totalLines > endLine) {
                    firstLine++;
                }
                break;
            case -1: // up
                if (firstLine > 0) {
                    firstLine--;
                }
                break;
            default:
                break;
        }
    }
}
