package unnamed;

/** What the player screen's controls show: nothing playing, or playing. */
public enum ControlsState {
    IDLE,
    PLAYING
}
