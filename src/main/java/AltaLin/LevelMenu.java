/*
 * Runs a two-step selection screen: a grid of rooms (mode 12) and, once a room is chosen, a grid
 * of that room's levels (mode 13), both drawn by one GridMenu. Confirm keys step from rooms to
 * levels and then start the chosen level. The back key steps from levels back to rooms, or leaves
 * the screen by setting game.state to 4. Arrow codes pass straight to the grid, and the chosen
 * room index is kept in savedSelection while its levels are shown.
 */
package AltaLin;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelMenu {

    GameCanvas game;
    /**
     * 12 shows rooms and 13 shows levels; GridMenu.layout picks the item count and title from the
     * mode it reads through game.levelSelectScreen.
     */
    int mode;
    /**
     * Room index chosen in mode 12; it is used for the room's block of 50 level numbers and, in
     * the grid, for the row of level states.
     */
    int savedSelection;
    GridMenu grid;

    public LevelMenu(GameCanvas game) {
        this.game = game;
        this.grid = new GridMenu(this.game);
    }

    public final void paint(Graphics g) {
        // The grid is painted only after updatePage has finished, when drawState is 10.
        if (this.grid.drawState == 10) {
            this.grid.paint(g);
        }

    }

    public final void keyPressed(int keyCode) {
        System.out.println("LevelMneu keyPressed  " + keyCode);

        switch (keyCode) {
            case -7:

                if (this.mode == 12) {

                    // Back from the room grid leaves for game state 4.
                    game.state = 4;

                } else if (this.mode == 13) {

                    // layout resets selected to 0, so the room choice is restored after it.
                    this.mode = 12;
                    this.grid.layout();
                    this.grid.selected = savedSelection;
                }

                break;
            case -6:
            case -5:

                if (this.mode == 12) {

                    // The mode is switched before layout so that the grid is rebuilt with 50 level
                    // tiles. The room index is saved before layout because layout clears selected.
                    this.mode = 13;

                    savedSelection = this.grid.selected;

                    this.grid.layout();

                } else if (this.mode == 13) {
                    // Each room holds 50 levels, so room 2 and level 7 (both 0-based) give level
                    // index 107.
                    game.gameScreen.levelIndex = savedSelection * 50 + this.grid.selected;

                    game.gameScreen.reset();


                    // Each image is loaded only if missing, in its own try, so one failed load
                    // does not stop the others from being tried.
                    try {

                        if (game.gameScreen.shadeImage == null) {
                            game.gameScreen.shadeImage = Image.createImage("/pixel.png");
                        }

                    } catch (Exception e) {
                    }


                    try {

                        if (game.gameScreen.backgroundImage == null) {
                            game.gameScreen.backgroundImage = Image.createImage("/playback.jpg");
                        }

                    } catch (Exception e) {
                        System.out.println("Game loadImage 0");
                    }


                    try {

                        if (game.gameScreen.tileImage == null) {
                            game.gameScreen.tileImage = Image.createImage("/tile.png");
                        }

                    } catch (Exception e) {
                        System.out.println("Game loadImage 1");
                    }

                    try {

                        if (game.gameScreen.selectTileImage == null) {
                            game.gameScreen.selectTileImage = Image.createImage("/selecttile.png");
                        }

                    } catch (Exception e) {
                        System.out.println("Game loadImage 2");
                    }
                    try {

                        if (game.gameScreen.unselectTileImage == null) {
                            game.gameScreen.unselectTileImage = Image.createImage("/unselecttile.png");
                        }

                    } catch (Exception e) {
                        System.out.println("Game loadImage 3");
                    }
                    try {

                        if (game.gameScreen.panelImage == null) {
                            game.gameScreen.panelImage = Image.createImage("/popupbg.jpg");
                        }

                    } catch (Exception e) {
                    }


                    try {
                        if (game.gameScreen.leftIcon == null) {
                            game.gameScreen.leftIcon = Image.createImage("/menu.png");
                        }

                    } catch (Exception e) {
                    }


                    try {
                        if (game.gameScreen.rightIcon == null) {
                            game.gameScreen.rightIcon = Image.createImage("/play-next.png");
                        }

                    } catch (Exception e) {

                    }


                    try {
                        if (game.gameScreen.middleIcon == null) {
                            game.gameScreen.middleIcon = Image.createImage("/replay.png");
                        }

                    } catch (Exception e) {

                    }


                    try {
                        if (game.gameScreen.buttonBackImage == null) {
                            game.gameScreen.buttonBackImage = Image.createImage("/popup-btn-nor.png");
                        }

                    } catch (Exception e) {

                    }


                    try {
                        if (game.gameScreen.buttonSelectImage == null) {
                            game.gameScreen.buttonSelectImage = Image.createImage("/popup-btn-sele.png");
                        }

                    } catch (Exception e) {

                    }

                    try {
                        if (game.gameScreen.fillerImage == null) {
                            game.gameScreen.fillerImage = Image.createImage("/cover.png");
                        }

                    } catch (Exception e) {

                    }





                    // State 5 is entered only after the reset and all the image loads.
                    game.state = 5;
                }

                break;
            case -4:
            case -3:
            case -2:
            case -1:
                // Codes -4 to -1 move the selection within the grid.
                this.grid.input(keyCode);
                break;
            default:
                break;
        }
    }
}
