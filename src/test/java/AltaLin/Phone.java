package AltaLin;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Test helper: runs the game in MicroEmulator with no window, as the phone starts it, and sends
 * keys and taps to it through the emulator's event queue.
 */
final class Phone {

    static final String[] TOUCH = {"--resizableDevice", "480", "800"};
    static final String[] KEYPAD = {"--device", "keypad/device.xml"};

    static AltaLinMidlet midlet;
    static GameCanvas canvas;
    private static DisplayAccess display;

    /**
     * Starts AltaLin.AltaLinMidlet on the given phone, as the emulator does.
     */
    static void launch(String[] phone) throws Exception {
        String[] args = new String[phone.length + 3];
        System.arraycopy(phone, 0, args, 0, phone.length);
        args[phone.length] = "--appclassloader";
        args[phone.length + 1] = "system";
        args[phone.length + 2] = "AltaLin.AltaLinMidlet";
        Headless.main(args);
        midlet = (AltaLinMidlet) MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /**
     * Starts the game once in this JVM and waits for the main menu.
     */
    static void start(String[] phone) throws Exception {
        if (midlet == null) {
            launch(phone);
        }
        waitFor(20000, () -> midlet.getDisplay().getCurrent() instanceof GameCanvas
                && ((GameCanvas) midlet.getDisplay().getCurrent()).state == 4);
        canvas = (GameCanvas) midlet.getDisplay().getCurrent();
    }

    /**
     * Polls until the condition holds, failing after timeoutMillis.
     */
    static void waitFor(long timeoutMillis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the game");
            }
            Thread.sleep(2);
        }
    }

    /**
     * Waits until every event queued before this call has been handled.
     */
    static void settle() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        midlet.getDisplay().callSerially(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /**
     * A short press and release of one key.
     */
    static void key(int keyCode) throws InterruptedException {
        send(keyCode);
        settle();
    }

    /**
     * A short press and release of one key, not waiting for the game to take it.
     */
    static void send(int keyCode) {
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
    }

    /**
     * Holds a key down until the condition holds, then lets it go.
     */
    static void hold(int keyCode, BooleanSupplier until) throws InterruptedException {
        display.keyPressed(keyCode);
        waitFor(5000, until);
        display.keyReleased(keyCode);
        settle();
    }

    static void press(int x, int y) throws InterruptedException {
        display.pointerPressed(x, y);
        settle();
    }

    static void drag(int x, int y) throws InterruptedException {
        display.pointerDragged(x, y);
        settle();
    }

    static void release(int x, int y) throws InterruptedException {
        display.pointerReleased(x, y);
        settle();
    }

    static void tap(int x, int y) throws InterruptedException {
        press(x, y);
        release(x, y);
    }

    /**
     * Lets the game loop run for the given time.
     */
    static void play(long millis) throws InterruptedException {
        Thread.sleep(millis);
        settle();
    }

    /**
     * Test setup: shows the main menu, whatever screen a test before left.
     */
    static void toMainMenu() throws InterruptedException {
        midlet.getDisplay().callSerially(() -> canvas.state = 4);
        settle();
    }

    /**
     * Opens the rooms from the main menu's Play with keys.
     */
    static void openRooms() throws InterruptedException {
        toMainMenu();
        menuRow(0);
        key(-5);
    }

    /**
     * Opens a level (both zero-based) with keys: Play, the room, the level.
     */
    static void openLevel(int room, int level) throws InterruptedException {
        openRooms();
        for (int i = 0; i < room; i++) {
            key(-4);
        }
        key(-5);
        for (int i = 0; i < level; i++) {
            key(-4);
        }
        key(-5);
    }

    /**
     * Moves the board cursor one cell per key to the given cell.
     */
    static void moveCursor(int col, int row) throws InterruptedException {
        while (canvas.gameScreen.cursor.getGridX() != col || canvas.gameScreen.cursor.getGridY() != row) {
            final CandyBlock cursor = canvas.gameScreen.cursor;
            final int x = cursor.getGridX(), y = cursor.getGridY();
            int key = x < col ? -4 : x > col ? -3 : y < row ? -2 : -1;
            hold(key, () -> cursor.getGridX() != x || cursor.getGridY() != y);
            waitFor(2000, () -> cursor.getPixelX() == cursor.getGridX() * 70 && cursor.getPixelY() == cursor.getGridY() * 70);
        }
    }

    /**
     * Puts the cursor on the candy and selects it with fire.
     */
    static void pick(final CandyBlock candy) throws InterruptedException {
        moveCursor(candy.getGridX(), candy.getGridY());
        key(-5);
        waitFor(2000, () -> canvas.gameScreen.selectedCell == candy && candy.getDrawCode() == 7);
    }

    /**
     * Solves room 1, level 1 with keys: the bar in column 5 down two cells, then the red candy out
     * through the right edge.
     */
    static void solveFirstLevel() throws InterruptedException {
        final LevelScreen screen = canvas.gameScreen;
        final CandyBlock bar = (CandyBlock) screen.cells.elementAt(0);
        pick(bar);
        hold(-2, () -> bar.getGridY() == 3);
        waitFor(2000, () -> bar.getPixelY() == 3 * 70);
        key(-5);
        pick((CandyBlock) screen.cells.elementAt(1));
        hold(-4, () -> screen.gameState == 14);
    }

    /**
     * A player that does nothing but note "name.start" and "name.stop" in the log.
     */
    static Player recorder(final String name, final List<String> log) {
        return (Player) Proxy.newProxyInstance(Phone.class.getClassLoader(), new Class[]{Player.class},
                (proxy, method, args) -> {
                    log.add(name + "." + method.getName());
                    return null;
                });
    }

    /**
     * Reads a field the class keeps to itself.
     */
    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * The text a TextForm holds, its lines joined.
     */
    static String text(TextForm form) throws Exception {
        String[] lines = (String[]) field(form, "lines");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < (Integer) field(form, "lineCount"); i++) {
            text.append(lines[i]);
        }
        return text.toString();
    }

    /**
     * Paints the game's screen as the phone would now, into an image.
     */
    static Image screen() throws InterruptedException {
        final Image image = Image.createImage(480, 800);
        midlet.getDisplay().callSerially(() -> canvas.paint(image.getGraphics()));
        settle();
        return image;
    }

    /**
     * The colour at (x, y) of the game's screen as it paints now.
     */
    static int pixel(int x, int y) throws InterruptedException {
        int[] rgb = new int[1];
        screen().getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /**
     * Moves the main menu's highlight to the row with keys.
     */
    static void menuRow(int row) throws InterruptedException {
        while (canvas.menuScreen.menu.getSelected() != row) {
            key(-2);
        }
    }

    /**
     * Waits for the room or level grid to be laid out and shown.
     */
    static void gridShown() throws InterruptedException {
        waitFor(1000, () -> canvas.levelSelectScreen.grid.drawState == 10);
    }
}
