package AltaLin;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It shows the splash, then the GameCanvas, keeps the screen size
 * GameCanvas measures, and plays the game's sounds.
 */
public final class AltaLinMidlet extends MIDlet {

    // Screen size capped at 480 x 854, and the height beyond 640 (GameCanvas's constructor).
    int width, height, differX, differY;
    // Handed in by ResourceLoader; null when a sound could not be loaded.
    Player tune, levelCompleteSound;
    // Id of the sound playing: 5 the tune, 14 the level-complete sound, 0 none.
    private int playing;
    private GameCanvas gameCanvas;

    public int getScreenWidth() {
        return width;
    }

    public int getScreenHeight() {
        return height;
    }

    public int getDifferY() {
        return differY;
    }

    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    /**
     * Shows canvas 4, the GameCanvas, which opens on the main menu.
     */
    public void setCanvas(int canvas) {
        getDisplay().setCurrent(gameCanvas);
    }

    /**
     * Called many times a second, so it acts only when id is not the sound already playing.
     */
    public void sound_play(int id) {
        if (id == playing) {
            return;
        }
        sound_stop();
        playing = id;
        try {
            player(id).start();
        } catch (Exception e) {
        }
    }

    /**
     * The next sound_play starts its sound again.
     */
    public void sound_stop() {
        try {
            if (playing != 0) {
                player(playing).stop();
            }
        } catch (Exception e) {
        }
        playing = 0;
    }

    private Player player(int id) {
        return id == 14 ? levelCompleteSound : tune;
    }

    /**
     * The first start builds the GameCanvas, which measures the screen the splash paints with;
     * after a pause the phone shows again what it showed.
     */
    protected void startApp() {
        if (gameCanvas == null) {
            gameCanvas = new GameCanvas(this);
            getDisplay().setCurrent(new SplashCanvas(this));
        }
    }

    protected void pauseApp() {
        sound_stop();
    }

    protected void destroyApp(boolean unconditional) {
        sound_stop();
    }

    public void exitMIDlet() {
        destroyApp(true);
        notifyDestroyed();
    }
}
