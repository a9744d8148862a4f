/*
 * Checks, under Robolectric, that TonemapShaderProgram builds an SDR shader that samples a lookup
 * table and an HDR shader driven by uniforms. It also checks that values written to the static
 * DeviceCapabilities.adjustments after construction take effect at drawFrame. Since that array is
 * static and shared, each test sets it just before drawing.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TonemapShaderProgramTest {
    @Test
    public void sdrBuildsTheLookupTableFromTheAdjustments() throws Exception {
        TonemapShaderProgram program = new TonemapShaderProgram(false);
        assertTrue(program.glProgram.fragmentShader.contains("uniform sampler2D uLut;"));
        // brightness 0.2, contrast 1.5, gamma 2
        DeviceCapabilities.adjustments = new float[]{0.2f, 1.5f, 1f, 2f, 0f, 0f, 1f, 1f, 1f};
        program.drawFrame(0, 7);
        // Entries are read at a stride of four bytes, so entry 128 starts at byte 512. The last
        // entry compares as -1 because a signed byte 0xFF reads as -1, while the middle one is
        // masked to get 164.
        assertEquals(1, program.lutBuffer.get(0));
        assertEquals(164, program.lutBuffer.get(128 * 4) & 0xFF);
        assertEquals(-1, program.lutBuffer.get(255 * 4));
        assertArrayEquals(new int[]{7, 0}, program.glProgram.samplerUniforms.get("uTexSampler"));
    }

    @Test
    public void hdrPassesTheAdjustmentsToTheShader() throws Exception {
        TonemapShaderProgram program = new TonemapShaderProgram(true);
        assertTrue(program.glProgram.fragmentShader.contains("vec3 toSignal(vec3 c)"));
        DeviceCapabilities.adjustments = new float[]{0.1f, 1.2f, 0.8f, 1f, 0.3f, 0.5f, 1f, 0.9f, 0.7f};
        program.drawFrame(0, 7);
        assertArrayEquals(new float[]{0.8f}, program.glProgram.floatUniforms.get("uSaturation"), 0f);
        assertArrayEquals(new float[]{1f, 0.9f, 0.7f}, program.glProgram.floatUniforms.get("uWhite"), 0f);
        // HDR must leave lutTexture at 0, the GL name that no generated texture has.
        assertEquals(0, program.lutTexture);
    }
}
