package unnamed;

/**
 * Kind 5: a TogetherSession's connection opened (true) or was lost (false), on the main thread.
 * Once open, the session counts as confirmed, any connection error is cleared and the room is
 * greeted with "hello", which makes the host send its media and hold for this member.
 */
public final class FlagTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final boolean flag;

    public FlagTask(byte kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        TogetherSession s = (TogetherSession) target;
        if (s.room == null) return;
        s.confirmed = flag;
        if (flag) {
            s.host.lastError = null;
            s.sendMessage(ByteUtil.messageWithName("hello", TogetherSession.sessionTag, s.displayName));
        }
        s.host.refresh();
    }
}
