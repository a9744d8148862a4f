package unnamed;

import java.util.Random;

/** Watch-together room codes: the random source their characters are drawn from. */
public final class RoomCodes {
    /** Picks the characters of new room codes. */
    public static final Random random = new Random();

    private RoomCodes() {
    }
}
