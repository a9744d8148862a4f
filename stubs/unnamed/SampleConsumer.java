// Stand-in for media3's ReorderingSeiMessageQueue.SeiConsumer, which the code implements under
// this renamed name: takes the SEI payloads of one sample time, in order.
package unnamed;

/** Consumes SEI message bytes for a presentation time. */
public interface SampleConsumer {
    void consumeSamples(long timeUs, SampleBuffer buffer);
}
