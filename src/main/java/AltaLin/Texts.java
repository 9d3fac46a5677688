package AltaLin;

//Maze candy texts
public final class Texts {
    //------------------Maze Candy English---------------------
    public static final String messages[] = {
        // About US text.....
        "Developed By :\r"
        + "Example Games Studio,\rIndia\r"
        + "Application Name :\r"
        + "Maze Candy\r"
        + "Version:\r"
        + "1.0",
        "Do You really want to exit?",
        /*Help....*/
        "Maze Candy is simple puzzle game. You have to take out the yummy candy from the puzzle board "
        + "which is stuck between other chocolates.\r"
        + "Horizontal candy blocks can move only in horizontal direction and same for the Vertical candy blocks.\r\r"
        + "Game Controls:\r"
        + "Press Fire Key / 5 Key:\r"
        + "To Select Or Unselect the candy.\r"
        + "Press Up Key / 2 Key:\r"
        + "To Move Candy in Upward Direction.\r"
        + "Press Down Key / 8 Key:\r"
        + "To Move Candy in Downward Direction.\r"
        + "Press Left Key / 4 Key:\r"
        + "To Move Candy in Left Direction.\r"
        + "Press Right Key / 6 Key:\r"
        + "To move in Right direction.\r"
        + "Press Left Soft Key:\r"
        + "To Reset Game.",
        // Help for touch devices
        "Maze Candy is simple puzzle game. You have to take out the yummy candy from the puzzle board "
        + "which is stuck between other chocolates.\r"
        + "Horizontal candy blocks can move only in horizontal direction and same for the Vertical candy blocks.\r"
        + "Tap on the candy and slide to move it in respective directions.",
    };
}
