/*
 * Checks that locales saved through AppHelper read back unchanged, and that a truncated record
 * file makes loadAppLocales return an empty string and delete the file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's stored locales: kept in their record file across starts; a broken record is dropped. */
@RunWith(RobolectricTestRunner.class)
public class AppLocalesTest {
    /**
     * Writing this record file directly lets the test corrupt the stored locales.
     */
    private static final String RECORD = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    @Test
    public void storedLocalesAreReadBackAndABrokenRecordIsDropped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppHelper.saveAppLocales(context, "de-DE,fr");
        assertEquals("de-DE,fr", AppHelper.loadAppLocales(context));

        try (FileOutputStream out = context.openFileOutput(RECORD, 0)) {
            // An unfinished attribute, so the record cannot be parsed as XML.
            out.write("<locales application_locales=".getBytes());
        }
        assertEquals("", AppHelper.loadAppLocales(context));
        assertFalse(context.getFileStreamPath(RECORD).exists());
    }
}
