// Stand-in for the media3 queue snapshot handed to the analytics collector (the media period ids
// in play order), used under this renamed name.
package unnamed;

/** Gives the media periods of the queue, playing one first. */
public interface TrackInfoProvider {
    ColorStandards getPeriods();
}
