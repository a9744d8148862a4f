package unnamed;

/**
 * What the player screen hands each subtitle sync panel it opens (PlayerActivity.offsetStore); the
 * panel only requires it to be there.
 */
public final class OffsetStore {
}
