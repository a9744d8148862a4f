package unnamed;

/** FTP reply code classes. */
public final class FtpReplies {
    private FtpReplies() {
    }

    /** 2xx: the command completed. */
    public static boolean isSuccess(int code) {
        return code >= 200 && code < 300;
    }

    /** 530 and 532: not logged in, the login was refused. */
    public static boolean isLoginRefused(int code) {
        return code == 530 || code == 532;
    }
}
