// Stand-in for media3 effect's GlShaderProgram.InputListener (androidx.media3.effect.
// GlShaderProgram.InputListener, not on the class path), which the code implements under this
// renamed name: what a shader program tells the stage feeding it.
package unnamed;

/** Listener of the shader program that consumes this stage's frames. */
public interface VideoSinkBase {
    /** A frame given to the program has been processed and its texture can be reused. */
    void onConfigure(ConfigArgs texture);

    /** The program has flushed; pending input must be dropped. */
    void signalEndOfStream();
}
