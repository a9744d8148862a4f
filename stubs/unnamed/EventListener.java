// Stand-in for media3's ExoPlayer component listener (the player's own listener for its parts)
// under the name the code calls it by; owner is the player it reports to.
package unnamed;

/** The player's listener for its parts. */
public final class EventListener extends PlaybackErrorRelay implements PlayerHandle {
    public final Player owner;

    public EventListener(Player player) {
        super(player);
        this.owner = player;
    }
    // PlayerHandle, on the owner's playlist and state.

    @Override
    public MediaItemRecord getCurrentItem() {
        if (owner.index < 0 || owner.index >= owner.items.size()) return null;
        v91 item = (v91) owner.items.get(owner.index);
        return new MediaItemRecord(item.a, item.c);
    }

    @Override
    public boolean hasCommand(int command) {
        return true;
    }

    @Override
    public Metadata getMetadata() {
        java.util.ArrayList<MediaItemRecord> list = new java.util.ArrayList<>();
        for (Object o : owner.items) list.add(new MediaItemRecord(((v91) o).a, ((v91) o).c));
        return Metadata.timeline(list);
    }

    @Override
    public void removeItem(int index) {
        java.util.ArrayList items = new java.util.ArrayList(owner.items);
        items.remove(index);
        int current = owner.index > index ? owner.index - 1 : Math.min(owner.index, Math.max(0, items.size() - 1));
        long position = owner.index == index ? 0L : owner.getCurrentPosition();
        owner.setMediaItems(items, current, position);
    }

    @Override
    public void setVolume(float volume) {
        owner.setVolume(volume);
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        owner.setPlaybackSpeed(speed);
    }

    @Override
    public void play() {
        owner.k(true);
    }

    @Override
    public void pause() {
        owner.k(false);
    }

    @Override
    public boolean isPlaying() {
        return owner.getPlayWhenReady();
    }
}
