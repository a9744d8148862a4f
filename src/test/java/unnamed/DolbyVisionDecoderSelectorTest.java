/*
 * Registers a Dolby Vision decoder and an HEVC decoder with Robolectric's codec list. With
 * PlayerActivity.dolbyVisionAsHevc on, DolbyVisionDecoderSelector must return the HEVC decoder
 * ahead of the Dolby one for a Dolby Vision type; with the flag off it must return one decoder.
 * reset clears the static flag after each test so it cannot carry into other tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;

import com.obnerex.player.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
public class DolbyVisionDecoderSelectorTest {
    /**
     * Builds a codec entry with empty profile levels and color formats, listed under the given
     * MIME type.
     */
    private static void addDecoder(String name, String mimeType) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mimeType);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).setColorFormats(new int[0]).build())
                .build());
    }

    @After
    public void reset() {
        PlayerActivity.dolbyVisionAsHevc = false;
    }

    @Test
    public void dolbyVisionAsHevcListsHevcDecodersFirst() throws Exception {
        addDecoder("c2.dolby.decoder", "video/dolby-vision");
        addDecoder("c2.hevc.decoder", "video/hevc");
        DolbyVisionDecoderSelector selector = new DolbyVisionDecoderSelector(Uri.parse("file:///v.mkv"), null, false, false);
        List<String> names = new ArrayList<>();
        // The flag is set after the selector is built, so it takes effect when getDecoderInfos
        // runs.
        PlayerActivity.dolbyVisionAsHevc = true;
        for (Object info : selector.getDecoderInfos("video/dolby-vision", false, false)) {
            names.add(((CodecInfo) info).name);
        }
        assertEquals(List.of("c2.hevc.decoder", "c2.dolby.decoder"), names);
        PlayerActivity.dolbyVisionAsHevc = false;
        // With the flag off, the HEVC decoder is no longer added for the Dolby Vision type.
        assertEquals(1, selector.getDecoderInfos("video/dolby-vision", false, false).size());
    }
}
