package com.obnerex.player;

import java.nio.file.spi.FileSystemProvider;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Lists the installed file system providers once, outside Robolectric's sandbox, before any test
 * runs (surefire's listener). The JDK keeps that list; without this, the sandbox's first native
 * runtime start lists them itself, and sshd-sftp's provider (a test dependency) then looks up its
 * own classes through the sandbox's class loader and fails to load.
 */
public class InstalledProvidersListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        FileSystemProvider.installedProviders();
    }
}
