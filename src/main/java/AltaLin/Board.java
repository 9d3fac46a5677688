package AltaLin;

/**
 * The play board. LevelScreen keeps one for its canvas.
 */
final class Board {

    GameCanvas game;

    Board(GameCanvas game) {
        this.game = game;
    }
}
