/*
 * Checks that LocalizedStrings falls back to the caller's default text and lists only English when
 * there is no language file. It also checks that a JSON file whose path is stored in
 * PreferenceStore before init supplies the picked language's strings. Keys missing from that
 * language, or left empty, keep the caller's text.
 */
package app.localization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.device.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalizedStringsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withoutALanguageFileTheCallersEnglishTextIsShown() {
        // No language file is written or registered in this test, so init has nothing to load
        // beyond the built-in English.
        LocalizedStrings.init(context, 15);

        assertEquals("Please wait...", LocalizedStrings.getInstance().get("PleaseWait", "Please wait..."));
        assertArrayEquals(new String[]{"English"}, LocalizedStrings.getInstance().getLanguages());
    }

    @Test
    public void theDownloadedFileGivesThePickedLanguageAndKeepsDefaultsForMissingKeys() throws Exception {
        File file = new File(context.getExternalFilesDir(null), "Language/localization.json");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Deutsch has an empty OK entry and no Cancel entry; the assertions below expect both
            // to fall back to the caller's default.
            out.write("{\"English\":{\"Login\":\"Login\"},\"Deutsch\":{\"Login\":\"Anmelden\",\"OK\":\"\"}}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        // The path must be stored before init, since init is what reads the file.
        PreferenceStore.setLanguagePath(context, file.getAbsolutePath());
        LocalizedStrings.init(context, 15);

        LocalizedStrings strings = LocalizedStrings.getInstance();
        // Besides switching the lookups, setLanguage saves the picked name, which the last
        // assertion reads back from PreferenceStore.
        strings.setLanguage(context, "Deutsch");

        assertEquals("Anmelden", strings.get("Login", "Login"));
        assertEquals("Okay", strings.get("OK", "Okay"));
        assertEquals("Cancel", strings.get("Cancel", "Cancel"));
        assertEquals("Deutsch", PreferenceStore.getLanguageName(context));
    }
}
