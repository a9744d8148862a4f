// Stand-in for media3's MediaCodecUtil.ScoreProvider, used under this renamed name: scores an item
// (a decoder) so the list can be sorted best first.
package unnamed;

/** The score of one item; higher is better, 0 means not suitable. */
public interface ItemScorer {
    int matchesItem(Object item);
}
