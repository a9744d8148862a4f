// Stand-in for media3 RTSP's user credentials, renamed d42 in the code: user a and password b.
package unnamed;

public final class d42 {
    public final String a;
    public final String b;

    public d42(String user, String password) {
        this.a = user;
        this.b = password;
    }
}
