package unnamed;

import java.util.ArrayList;

/** Receives the rooms a lobby search found (each a JSONObject announcement). */
public interface TogetherCallback {
    void showTogetherRooms(ArrayList list);
}
