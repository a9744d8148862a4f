package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThumbnailDecodeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fileThumbnailIsDecodedToTargetSize() throws Exception {
        Bitmap image = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        File file = folder.newFile("cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ImageModelLoader loader = new ImageModelLoader(new FileOpenStrategy((byte) 0), (byte) 2);
        assertTrue(loader.handles(file));
        LoadRequest request = loader.buildLoadData(file, 100, 100, new LoadOptions());
        ImageDecoder.Source source;
        try (InputStream in = (InputStream) request.fetcher.loadData()) {
            source = ImageDecoder.createSource(StreamBuffers.fromStream(in));
        } finally {
            request.fetcher.cleanup();
        }
        ImageSourceDecoder decoder = new ImageSourceDecoder();
        assertTrue(decoder.handles(source, new DecodeOptions()));
        Bitmap thumbnail = ((BitmapResult) decoder.decode(source, 100, 100, new DecodeOptions())).get();

        assertEquals(100, thumbnail.getWidth());
        assertEquals(50, thumbnail.getHeight());
        assertEquals(Color.RED, thumbnail.getPixel(50, 25));
    }
}
