// Stand-in for glide's Registry, which MediaUtils.buildGlideRegistry fills under this renamed name:
// the header parsers, decoders by bucket, encoders, model loaders, rewinders and transcoders, each
// kept in append order (earlier entries are tried first).
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The components that turn models into data, resources and cache entries. */
public final class GlideRegistry {
    /** The image header parsers; callers lock it while adding. */
    public final HeaderParsers headerParsers = new HeaderParsers();
    /** Decoders: {bucket, data class, resource class, decoder}. */
    public final List<Object[]> decoders = new ArrayList<>();
    /** Data encoders: {data class, encoder}. */
    public final List<Object[]> encoders = new ArrayList<>();
    /** Resource encoders: {resource class, encoder}. */
    public final List<Object[]> resourceEncoders = new ArrayList<>();
    /** Model loader factories: {model class, data class, factory}. */
    public final List<Object[]> modelLoaders = new ArrayList<>();
    /** Data rewinder factories. */
    public final List<Object> rewinders = new ArrayList<>();
    /** Transcoders: {resource class, transcode class, transcoder}. */
    public final List<Object[]> transcoders = new ArrayList<>();

    /** glide's ImageHeaderParserRegistry: the parsers in order. */
    public static final class HeaderParsers {
        public final ArrayList<Object> parsers = new ArrayList<>();
    }

    public void registerHeaderParser(Object parser) {
        synchronized (headerParsers) {
            headerParsers.parsers.add(parser);
        }
    }

    /** A copy of the header parsers in order. */
    public ArrayList getHeaderParsers() {
        synchronized (headerParsers) {
            return new ArrayList<>(headerParsers.parsers);
        }
    }

    public void appendDecoder(String bucket, Class dataClass, Class resourceClass, Object decoder) {
        decoders.add(new Object[] {bucket, dataClass, resourceClass, decoder});
    }

    public void appendEncoder(Class dataClass, Object encoder) {
        encoders.add(new Object[] {dataClass, encoder});
    }

    public void appendResourceEncoder(Class resourceClass, Object encoder) {
        resourceEncoders.add(new Object[] {resourceClass, encoder});
    }

    public void appendModelLoader(Class modelClass, Class dataClass, Object factory) {
        modelLoaders.add(new Object[] {modelClass, dataClass, factory});
    }

    public void registerRewinder(Object factory) {
        rewinders.add(factory);
    }

    public void registerTranscoder(Class resourceClass, Class transcodeClass, Object transcoder) {
        transcoders.add(new Object[] {resourceClass, transcodeClass, transcoder});
    }
}
