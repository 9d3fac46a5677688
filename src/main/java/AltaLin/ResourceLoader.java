package AltaLin;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Loads the game's sounds and hands them to the canvas's MIDlet: the background tune (sound 5,
 * looping) and the level-complete sound (sound 14, once).
 */
final class ResourceLoader {

    ResourceLoader(GameCanvas canvas) {
        canvas.midlet.tune = load("/tune.mid", -1);
        canvas.midlet.levelCompleteSound = load("/levelcomplete.mid", 1);
    }

    /**
     * A sound that cannot be loaded gives null, and the game stays silent.
     */
    private static Player load(String name, int loopCount) {
        try {
            Player player = Manager.createPlayer(ResourceLoader.class.getResourceAsStream(name), "audio/midi");
            player.realize();
            player.prefetch();
            player.setLoopCount(loopCount);
            return player;
        } catch (Exception e) {
            System.out.println("ResourceLoader error in load " + name + " " + e.toString());
            return null;
        }
    }
}
