// Stand-in for androidx.media's MediaSessionManager.RemoteUserInfo implementation
// (RemoteUserInfoImplBase), which the code builds under this renamed name: the package name, pid
// and uid of a media controller.
package unnamed;

import java.util.Objects;

/** Identity of a remote media controller. Equal when package, pid and uid are equal. */
public class TypedItem {
    public final String packageName;
    public final int pid;
    public final int uid;

    public TypedItem(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypedItem)) {
            return false;
        }
        TypedItem o = (TypedItem) obj;
        return pid == o.pid && uid == o.uid && Objects.equals(packageName, o.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(packageName, pid, uid);
    }
}
