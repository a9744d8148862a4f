package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * A file filter chosen by kind. Kind 0 accepts the cached subtitle files of the cache folder (plain
 * files named "subs."...), which depend on the chosen translation backends.
 */
public final class SwitchableFileFilter implements FileFilter {
    public final byte kind;

    public SwitchableFileFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && file.getName().startsWith("subs.");
    }
}
