// Stand-in for media3's Player interface under its renamed name, as listeners see the player.
package unnamed;

/** The player as handed to listeners: its state (C) and duration. */
public interface yp1 {
    int C();

    long getDuration();
}
