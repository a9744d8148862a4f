/*
 * Plain holder of four references with no logic; each field starts null until assigned.
 */
package unnamed;

public final class StateHolder {
    public SampleInfo sampleInfo;
    public ChunkInfo chunkInfo;
    public TagDispatcher typeDispatcher;
    public NoOpUpdater endpoint;
}
