package AltaLin;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash screen that shows the logo, then the splash image, then hands over to canvas 4. It
 * advances once per second while shown.
 */
public final class SplashCanvas extends Canvas implements Runnable {

    private AltaLinMidlet midlet;
   // Declare a splash Thread
    private Thread thread;
    // Check whether Canvas is active
    private boolean shown = false;
    // Check whether the application is minimized
    private boolean hidden;
    //Keep the track of time for graphics and animations consistent
    private long now;
    //The finishing time of the last frame
    private long lastFrame;
    // The amount of time between frames
    private long frameDelay;
    // Logo shown in the first stage
    private Image logoImage;

    private Image splashImage;

    private int stage;

    private int tickCount = 0;

   
    @Override
    public final void showNotify() {
        
        if (hidden) {
            hidden = false;
        }
        
        shown = true;
        // Only one thread is ever started; every later run comes through callSerially.
        if (thread == null) {
            thread = new Thread(this);
          //Start the thread and its reference
            thread.start();
        }
        
        // Wakes a run that is waiting after finding the canvas not shown.
        synchronized (this) {
          //Wake the splash thread if it is waiting
            notify();
        }
    }

    @Override
    public final void hideNotify() {
        this.hidden = true;
        
        this.shown = false;
    }

    public SplashCanvas(AltaLinMidlet midlet) {
        
        // Display the full screen on the handset
        setFullScreenMode(true);
        
        this.midlet = midlet;
        try {

            if (this.logoImage == null) {
               //Create an image object using logo graphics
                this.logoImage = Image.createImage("/logo.jpg");
            }
        
        } catch (Exception e) {
            System.out.println("Splash error in loadImage");
        }
        
        try {
            if (this.splashImage == null) {
              //Create an image object using splash screen graphics
                this.splashImage = Image.createImage("/splash.jpg");
            }
        } catch (Exception e) {
            System.out.println("Splash error in loadImage");
        }
        
        this.stage = 1;
        this.frameDelay = 1000L;
        this.tickCount = 0;
        // Starting lastFrame at now delays the first tick by a full frameDelay.
        this.lastFrame = System.currentTimeMillis();
        this.now = this.lastFrame;
        
    }

    @Override
    public final void paint(Graphics graphics) {

        graphics.setColor(2, 2, 2);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        graphics.setColor(255, 255, 255);

        // The whole canvas is cleared dark first and then the midlet's screen area white, so
        // anything outside that area stays dark.
        graphics.fillRect(0, 0, this.midlet.getScreenWidth(), this.midlet.getScreenHeight());
        switch (this.stage) {
            //Draw logo of game
            case 1:
                if (this.logoImage != null) {
                    try {
                        graphics.drawImage(this.logoImage, this.midlet.getScreenWidth() / 2, this.midlet.getScreenHeight() / 2, 3);
                    } catch (Exception e) {
                    }
                }
                break;
            case 2:

                if (this.splashImage != null) {
                    try {
                        //Use absolute coordinate for splash screen graphics
                        graphics.drawImage(this.splashImage, this.midlet.getScreenWidth() / 2, 0, Graphics.TOP | Graphics.HCENTER);
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }

    public final void run() {
        //Runnable task submitted to the event queue of the current display
        this.midlet.getDisplay().callSerially(this);
        
        if (this.hidden) {
            return;
        }
       //Gets the time on hardware
        this.now = System.currentTimeMillis();
        
        // One tick per 1000 ms. The splash image appears on tick 4, about 4 seconds in, and the
        // sound plays on ticks 4, 5 and 6. The switch to canvas 4 comes on tick 7.
        if (this.now - this.lastFrame >= this.frameDelay) {
            this.lastFrame = this.now;
            if (this.shown) {
               // Advance the splash timer
                this.tickCount++;
                if (this.tickCount > 6) {
                    this.midlet.setCanvas(4);
                    // Images are dropped after the switch so they can be collected.
                    this.logoImage = null;
                    this.splashImage = null;
                    // Request graceful JVM recycling of unused objects.This is a hint.
                    System.gc();
                } else {
                    if (this.tickCount > 3) {
                      //Switch to the splash image
                        this.stage = 2;
                       //Play the splash sound
                        this.midlet.sound_play(5);
                    }
                }
                //Cause this component to repaint 
                repaint();
                return;
            }
            // A due frame that arrives while the canvas is not shown waits here until showNotify
            // calls notify.
            try {
               
                synchronized (this) {
                  
                    wait(0L);
                }
            } catch (Exception e) {
            }
        }
    }
}
