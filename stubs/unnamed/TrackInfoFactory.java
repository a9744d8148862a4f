// Stand-in for media3's DefaultTrackSelector.TrackInfo.Factory, which the code implements under
// this renamed name: makes the candidates of one track group for a renderer.
package unnamed;

/** Makes the track candidates of a group. */
public interface TrackInfoFactory {
    /** One candidate per track of group; supports holds each track's format support. */
    FloatMatrixList createTrackInfos(int rendererIndex, TrackGroupInfo group, int[] supports);
}
