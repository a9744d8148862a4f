/*
 * Serves image loads for one kind of model, chosen by type. Type 0 takes byte arrays and type 1
 * takes data:image strings, both fetched through a DataConverter; any other type takes File models
 * fetched through a FileOpenStrategy. The model itself is the cache key, and source must be of the
 * class that type expects, or the cast fails.
 */
package unnamed;

import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public final class ImageModelLoader implements ModelHandler {
    public final byte type;
    public final Object source;

    public ImageModelLoader(Object source, byte type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final boolean handles(Object model) {
        switch (type) {
            case 0:
                return true;
            case 1:
                // Only type 1 filters models; the other types accept every model.
                return model.toString().startsWith("data:image");
            default:
                return true;
        }
    }

    @Override
    public final LoadRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
        byte type2 = type;
        Object source2 = source;
        switch (type2) {
            case 0:
                byte[] model2 = (byte[]) model;
                return new LoadRequest(new ObjectKey(model2), new DataFetchTask(model2, (DataConverter) source2, (byte) 1));
            case 1:
                return new LoadRequest(new ObjectKey(model), new DataFetchTask(model.toString(), (DataConverter) source2));
            default:
                File model3 = (File) model;
                return new LoadRequest(new ObjectKey(model3), new FileFetchTask((byte) 0, model3, (FileOpenStrategy) source2));
        }
    }
}
