package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.zendeto.androidlelibrary.encryption.AdvancedEncryptionStandard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    // After login the user name is kept encrypted (BackgroundService) and read back in plain text
    // for later requests and the login form.
    @Test
    public void encryptedUserNameIsStoredAndReadBackInPlainText() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Stored already encrypted, the way the service saves it after login.
        PreferenceStore.setUserName(context, new AdvancedEncryptionStandard(context).encrypt("field.tech@example.org"));

        // The plain getter returns the stored, encrypted form.
        assertNotEquals("field.tech@example.org", PreferenceStore.getUserName(context));
        // true decrypts the stored value. false returns it as stored, equal to getUserName.
        assertEquals("field.tech@example.org", PreferenceStore.getDecryptedUserName(context, true));
        assertEquals(PreferenceStore.getUserName(context), PreferenceStore.getDecryptedUserName(context, false));
    }
}
