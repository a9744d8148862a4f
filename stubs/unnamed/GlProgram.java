// Stand-in for media3's GlProgram (androidx.media3.common.util.GlProgram), which the code calls
// under this renamed name with other member names: a linked GLSL program whose vertex data and
// uniform values are kept and set on the GL context by use().
package unnamed;

import android.opengl.GLES20;

import androidx.media3.common.util.GlUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

/** A vertex and fragment shader linked into one program. */
public final class GlProgram {
    /** Attribute the vertex data is bound to. */
    private static final String POSITION_ATTRIBUTE = "aFramePosition";

    public final int programId;
    public final String vertexShader;
    public final String fragmentShader;
    /** Float and vector uniforms by name, as last set. */
    public final Map<String, float[]> floatUniforms = new LinkedHashMap<>();
    /** Sampler uniforms by name: {texture id, texture unit}. */
    public final Map<String, int[]> samplerUniforms = new LinkedHashMap<>();
    public float[] vertexData;

    public GlProgram(String vertexShader, String fragmentShader) throws GlUtil.GlException {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        programId = GLES20.glCreateProgram();
        GlUtil.checkGlError();
        attach(GLES20.GL_VERTEX_SHADER, vertexShader);
        attach(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        GLES20.glLinkProgram(programId);
        int[] status = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            throw new GlUtil.GlException("Unable to link shader program: \n" + GLES20.glGetProgramInfoLog(programId));
        }
        GlUtil.checkGlError();
    }

    private void attach(int type, String source) throws GlUtil.GlException {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            throw new GlUtil.GlException(GLES20.glGetShaderInfoLog(shader) + ", source: " + source);
        }
        GLES20.glAttachShader(programId, shader);
        GLES20.glDeleteShader(shader);
        GlUtil.checkGlError();
    }

    /** Positions of the vertices, four floats each, for the position attribute. */
    public void setVertexData(float[] data) {
        vertexData = data;
    }

    public void setFloat(String name, float value) {
        floatUniforms.put(name, new float[]{value});
    }

    /** A vec2, vec3, vec4 or mat4 uniform, by the array's length. */
    public void setFloatArray(String name, float[] values) {
        floatUniforms.put(name, values.clone());
    }

    public void setSampler(String name, int textureId, int unit) {
        samplerUniforms.put(name, new int[]{textureId, unit});
    }

    /** Makes the program current and sets the vertex data and every uniform on it. */
    public void use() throws GlUtil.GlException {
        GLES20.glUseProgram(programId);
        GlUtil.checkGlError();
        if (vertexData != null) {
            int location = GLES20.glGetAttribLocation(programId, POSITION_ATTRIBUTE);
            FloatBuffer buffer = ByteBuffer.allocateDirect(vertexData.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            buffer.put(vertexData).position(0);
            GLES20.glEnableVertexAttribArray(location);
            GLES20.glVertexAttribPointer(location, 4, GLES20.GL_FLOAT, false, 0, buffer);
        }
        for (Map.Entry<String, float[]> uniform : floatUniforms.entrySet()) {
            int location = GLES20.glGetUniformLocation(programId, uniform.getKey());
            float[] v = uniform.getValue();
            switch (v.length) {
                case 1: GLES20.glUniform1f(location, v[0]); break;
                case 2: GLES20.glUniform2f(location, v[0], v[1]); break;
                case 3: GLES20.glUniform3f(location, v[0], v[1], v[2]); break;
                case 16: GLES20.glUniformMatrix4fv(location, 1, false, v, 0); break;
                default: GLES20.glUniform4f(location, v[0], v[1], v[2], v[3]); break;
            }
        }
        for (Map.Entry<String, int[]> sampler : samplerUniforms.entrySet()) {
            int[] v = sampler.getValue();
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + v[1]);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, v[0]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, sampler.getKey()), v[1]);
        }
        GlUtil.checkGlError();
    }
}
