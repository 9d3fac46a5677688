/*
 * Checks the launch sequence and the exit prompt on a keypad phone. Name order runs the timing
 * test on a fresh launch before the test that ends the midlet.
 */
package AltaLin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import static AltaLin.Phone.*;
import static org.junit.Assert.*;

/**
 * The start and the end of the game, in that order, on a keypad phone.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartExitTest {

    @Test
    public void test1StartShowsLogoThenSplashThenMainMenu() throws Exception {
        long started = System.currentTimeMillis();
        launch(KEYPAD);
        waitFor(1000, () -> midlet.getDisplay().getCurrent() instanceof SplashCanvas);
        // Synchronized because the tune recorder's writes and the waitFor lambda's reads need not
        // share a thread.
        final List<String> log = Collections.synchronizedList(new ArrayList<String>());
        // Hooked only once the splash canvas is current, so the first log entry marks the splash
        // tune.
        midlet.tune = recorder("tune", log);
        // the splash image and its tune come about 4 s in, the main menu about 7 s in
        waitFor(6000, () -> !log.isEmpty());
        assertTrue(midlet.getDisplay().getCurrent() instanceof SplashCanvas);
        assertTrue(System.currentTimeMillis() - started >= 3000);
        start(KEYPAD);
        assertTrue(System.currentTimeMillis() - started >= 6000);
        // State 4 is the main menu, with three rows here against four on the touch phone.
        assertEquals(4, canvas.state);
        assertEquals(Arrays.asList("Play", "Help", "About"), Arrays.asList(canvas.menuScreen.menuLabels));
        assertEquals(0, canvas.menuScreen.menu.getSelected());
    }

    @Test
    public void test2ExitPromptBackReturnsAndSelectEndsTheMidlet() throws Exception {
        start(KEYPAD);
        // Each key(-7) switches between the exit prompt, state 8, and the menu, state 4; the third
        // one leaves the prompt open for send(-5).
        key(-7);
        assertEquals(8, canvas.state);
        assertEquals("Exit App", canvas.textScreen.heading);
        key(-7);
        assertEquals(4, canvas.state);
        key(-7);
        send(-5);
        waitFor(5000, () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
