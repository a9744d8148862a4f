package unnamed;

/** An event of a player, delivered to its holder's listener when dispatched. */
public abstract class PlayerEvent {
    public final PlayerHolder holder;

    public PlayerEvent(PlayerHolder holder) {
        this.holder = holder;
    }

    /** Delivers the event. */
    public abstract void dispatch();
}
