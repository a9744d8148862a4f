// Stand-in for media3's video size listener, renamed hy2 in the code: told each new video size.
package unnamed;

public interface hy2 {
    void a(ky2 videoSize);
}
