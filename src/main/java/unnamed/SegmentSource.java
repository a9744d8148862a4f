package unnamed;

import java.util.ArrayList;

/** Gives the skip segments (PendingSeek) of an item whose length the player knows. */
public interface SegmentSource {
    /** The segments for an item of durationSeconds as the player measures it. */
    ArrayList getSegments(double durationSeconds);
}
