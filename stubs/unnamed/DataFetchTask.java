// Stand-in for glide's ByteArrayLoader.Fetcher (kind 1) and DataUrlLoader.DataUriFetcher, which
// the code creates under this renamed name.
package unnamed;

import android.util.Base64;

/** Fetches the bytes of a byte array or of a base64 "data:" URL, through the converter. */
public final class DataFetchTask implements DataFetcher {
    public final Object model;
    public final DataConverter converter;
    public final byte kind;
    private Object data;

    public DataFetchTask(byte[] model, DataConverter converter, byte kind) {
        this.model = model;
        this.converter = converter;
        this.kind = kind;
    }

    public DataFetchTask(String dataUrl, DataConverter converter) {
        this.model = dataUrl;
        this.converter = converter;
        this.kind = 0;
    }

    @Override
    public Object loadData() {
        byte[] bytes;
        if (kind == 1) {
            bytes = (byte[]) model;
        } else {
            // data:[<media type>][;base64],<data>; only base64 data is supported.
            String url = (String) model;
            int comma = url.indexOf(',');
            if (!url.startsWith("data:image") || comma < 0 || !url.substring(0, comma).endsWith(";base64")) {
                throw new IllegalArgumentException("Not a valid image data URL.");
            }
            bytes = Base64.decode(url.substring(comma + 1), Base64.DEFAULT);
        }
        data = converter.convert(bytes);
        return data;
    }

    @Override
    public void cleanup() {
        if (data != null) {
            converter.close(data);
            data = null;
        }
    }
}
