package unnamed;

/**
 * Receives the outcome code of a step: a dialog's button result (1 for the confirming button), or
 * in the media session the result of a controller's command.
 */
public interface ResultHandler {
    void onResult(int result);
}
