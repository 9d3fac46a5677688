package AltaLin;

import javax.microedition.lcdui.Canvas;

/**
 * Turns the direction and fire keys of a phone whose codes differ into the codes the screens read:
 * -1 up, -2 down, -3 left, -4 right, -5 fire.
 */
final class KeyMapper {

    private static final int[] ACTIONS = {Canvas.UP, Canvas.DOWN, Canvas.LEFT, Canvas.RIGHT, Canvas.FIRE};
    private final Canvas canvas;

    private KeyMapper(Canvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Null when the canvas's own codes for the five actions already are -1 to -5.
     */
    static KeyMapper forCanvas(Canvas canvas) {
        for (int i = 0; i < ACTIONS.length; i++) {
            if (canvas.getKeyCode(ACTIONS[i]) != -1 - i) {
                return new KeyMapper(canvas);
            }
        }
        return null;
    }

    /**
     * A key the canvas gives for one of the five actions becomes that action's game code; any
     * other code, such as a soft key's or a number key's, comes back unchanged.
     */
    int map(int keyCode) {
        for (int i = 0; i < ACTIONS.length; i++) {
            if (keyCode == canvas.getKeyCode(ACTIONS[i])) {
                return -1 - i;
            }
        }
        return keyCode;
    }
}
