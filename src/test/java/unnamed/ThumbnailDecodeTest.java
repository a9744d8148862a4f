package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.justplus.player.R;
import com.obnerex.player.BrowserActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A stored thumbnail picture of a browser entry is decoded at the row's thumbnail size and shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThumbnailDecodeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void storedThumbnailIsDecodedAndShownInTheBrowser() throws Exception {
        File media = folder.newFolder("media");
        File film = new File(media, "film.mp4");
        new FileOutputStream(film).close();
        Bitmap image = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        File cover = folder.newFile("cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.fromFile(media))).setup().get();
        for (int i = 0; i < 500 && activity.loading; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.thumbnailUris.put(Uri.fromFile(film).toString(), Uri.fromFile(cover));
        activity.listView.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout frame = activity.listView.getChildAt(0).findViewById(R.id.browse_thumbnail);
        ImageView picture = (ImageView) frame.getChildAt(0);
        for (int i = 0; i < 400 && picture.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // 400x200 fitted into the 96x54 frame.
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        assertEquals(96, shown.getWidth());
        assertEquals(48, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(48, 24));
        assertEquals(View.GONE, frame.getChildAt(1).getVisibility());
    }
}
