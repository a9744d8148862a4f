package unnamed;

import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface AudioProcessor {
    /**
     * Shared zero-capacity direct buffer in native byte order.
     */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    ByteBuffer a();

    AudioFormat2 b(AudioFormat2 inputFormat) throws UnhandledAudioFormatException;

    void c();

    boolean d();

    void e(PlayerOptions options);

    void f(ByteBuffer buffer);

    long g(long value);

    boolean isEnded();

    void reset();
}
