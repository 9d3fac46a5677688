/*
 * Turns key presses on the main menu into screen changes on the shared canvas. Each key first goes
 * to menu.moveSelection, so up and down move the highlight. Then key -7 opens the exit screen, and
 * -5 or -6 act on the selected item by setting canvas.state and preparing the screen that state
 * shows.
 */
package AltaLin;

final class GameScreen {
    GameCanvas canvas;
    ScrollMenu menu;
    int itemCount;
    String[] menuLabels;

    public GameScreen(GameCanvas canvas) {
        this.canvas = canvas;
    }
//key handling

    public final void onKey(int keyCode) {
        // menu must be assigned before the first key arrives, because this line and the next both
        // dereference it.
        System.out.println("GameClass keyPressed  "+keyCode+"  "+menu.getSelected());
         menu.moveSelection(keyCode);
                switch (keyCode) {
                    case -7:
                              canvas.state = 8; // exit screen
                    canvas.textScreen.heading = "Exit App";
                    canvas.textScreen.setText(Texts.messages[1]);
                        break;
                    case -5:
                    case -6:
                         // Items 0 to 3 are level select, help, about and exit; any other index
                         // does nothing.
                         switch(menu.getSelected()){
                             case 0:
                                 //level selct
                                 canvas.state = 11;
                                 canvas.levelSelectScreen.grid.loadImages();
                                 canvas.levelSelectScreen.mode = 12;
                                 canvas.levelSelectScreen.grid.layout();
                                 break;
                             case 1:
                                 //Help
                                 canvas.state = 7;
                                 canvas.textScreen.heading = "HELP";
                                 // Key mode gets the help text that lists key controls, and
                                 // pointer mode gets the one about tapping and sliding.
                                 if (!canvas.pointerEnabled) {
                                     canvas.textScreen.setText(Texts.messages[2]);
                                 } else {
                                     canvas.textScreen.setText(Texts.messages[3]);
                                 }
                                 break;
                             case 2:
                                 //About us
                                 canvas.state = 6;
                                 canvas.textScreen.heading = "About Us";
                                 canvas.textScreen.setText(Texts.messages[0]);
                                 break;
                             case 3:
                                 // exit
                                 canvas.state = 8;
                                 canvas.textScreen.heading = "Exit App";
                                 canvas.textScreen.setText(Texts.messages[1]);
                                 break;
                         }
                         break;
                    default:
                        break;
                }
    }
}
