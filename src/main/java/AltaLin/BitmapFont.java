package AltaLin;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// bitmap font drawn by clipping glyphs out of a single font image
// use bitmap font if you need to change your string or design of the text in your games
public final class BitmapFont {

    static int lineHeight = 30; // height of each line in text writing
    private static Image maskImage; //image of the text which is matrix of used font 
    private static short[] glyphOffsets;          //offset of each glyph
    /**
     * Widths of glyphs '!' (33) through '~' (126), indexed by ch - 33; the glyphs sit side by side
     * in one image in this order.
     */
    private static byte[] glyphWidths = {8, 9, 18, 17, 26, 21, 7, 10, 9, 12, 18, 7, 12, 6, 11, 17, 12, 17, 17, 18, 17, 17, 17, 16, 18, 7, 7, 17, 18, 17, 17, 31, 23, 19, 22, 22, 20, 17, 25, 22, 6, 17, 20, 16, 25, 21, 24, 19, 25, 20, 20, 20, 19, 21, 28, 19, 21, 19, 7, 9, 9, 12, 19, 10, 16, 16, 15, 16, 16, 11, 17, 16, 5, 9, 15, 7, 25, 16, 17, 16, 17, 10, 14, 10, 15, 15, 22, 16, 14, 15, 12, 5, 11, 17};//widths of each glyph
    private static int spaceWidth = 4; //pixels for space
    private static int tabWidth = 8; // pixels for tab space
    //calculate glyph offsets and load the font image
    public static void init() {
        int i;
        //offset value is calculated by adding each characters width
        //this would give us where the next glyph is located in the string
        glyphOffsets = new short[glyphWidths.length];
        glyphOffsets[0] = 0;
        // Each offset is the sum of the widths before it: 0, 8, 17, 35 and so on.
        try {
            for (i = 1; i < glyphWidths.length; i++) {
                glyphOffsets[i] = (short) (glyphOffsets[i - 1]
                        + glyphWidths[i - 1]);
            }
        } catch (Exception er) {
            er.printStackTrace();
        }

        // init() must run before drawString. If loading fails, maskImage stays null: glyphs are
        // skipped but x still advances.
        try {
            //load the font image
               maskImage = Image.createImage("/black.png");
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * A '\n' counts as lineHeight wide. '\r' and any other control or non-ASCII character count as
     * 0.
     */
    static int charWidth(char ch, int lineHeight) {
        if ((ch > 32) && (ch < 127)) {
            return glyphWidths[ch - 33];
        } else if (ch == ' ') {
            return spaceWidth;
        } else if (ch == '\t') {
            return tabWidth;
        } else if (ch == '\n') {
            return lineHeight;
        } else {
            return 0;
        }
    }

    public static int stringWidth(String str, int lineHeight) {
        if (str == null) {
            return 0;
        }

        int width = 0;//temp variable for width

        for (int i = 0,  len = str.length(); i < len; i++) {
            width += charWidth(str.charAt(i), lineHeight);
        }

        return width;
    }

    /**
     * Styles 3 and 5 draw glyphs; any other style only advances x. An anchor with no horizontal or
     * vertical bit is treated as LEFT or TOP.
     */
    public static void drawString(Graphics g, String str, int x, int y, int anchor, int lineHeight, int style) {
        //Anchor points code taking..
        int vAnchor = 0,
                hAnchor = 0;

        // check to see if any anchor points are set in "horizontal"...
        if ((anchor & Graphics.LEFT) != 0) {
            hAnchor = 1;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            hAnchor = 2;
        } else if ((anchor & Graphics.HCENTER) != 0) {
            hAnchor = 3;
        }

        // do the same for "vertical" anchor points....
        if ((anchor & Graphics.TOP) != 0) {
            vAnchor = 1;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            vAnchor = 2;
        } else if ((anchor & Graphics.VCENTER) != 0) {
            vAnchor = 3;
        }

        // adjust the location of the string based on
        // the horizontal anchor point....
        switch (hAnchor) {
            // RIGHT and HCENTER need the whole string width first.
            case 2:
                x -= stringWidth(str, lineHeight);
                break;
            case 3:
                x -= stringWidth(str, lineHeight) / 2;
                break;
        }

        // adjust the location for the vertical anchor point...
        switch (vAnchor) {
            // BOTTOM moves up a full line height and VCENTER half of one.
            case 2:
                y -= lineHeight;
                break;
            case 3:
                y -= lineHeight / 2;
                break;
        }

        // the caller's clip, put back once the glyphs are drawn
        int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();

        // draw each character

        for (int i = 0, l = str.length(); i < l; i++) {
            char curChar = str.charAt(i);
            if ((curChar > 32) && (curChar < 127)) {
                //boundary for drawing each character
                if (style == 3) {
                    // The clip is limited to this glyph's cell and the whole image is shifted left
                    // by the glyph's offset, so only that glyph shows.
                    g.setClip(x, y, BitmapFont.glyphWidths[curChar - 33], lineHeight);
                    // and then draw the glyph...
                    if (maskImage != null) {
                        g.drawImage(maskImage, x - BitmapFont.glyphOffsets[curChar - 33], y, Graphics.TOP | Graphics.LEFT);
                    }
                } else if (style == 5) {
                    g.setClip(x, y, BitmapFont.glyphWidths[curChar - 33], lineHeight);
                    // and then draw the glyph...
                    if (maskImage != null) {
                        g.drawImage(maskImage, x - BitmapFont.glyphOffsets[curChar - 33], y, Graphics.TOP | Graphics.LEFT);
                    }
                }
                x += BitmapFont.glyphWidths[curChar - 33];            }else{
                x += charWidth(curChar,lineHeight);
            }
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }
}
