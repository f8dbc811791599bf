/*
 * Scanner whose constructor loads a settings asset and the key's SHA-256 hex digest into the base
 * scanner's init. Failures become an ScsException with a code and a localized message. scan()
 * passes straight to the base class, and close() does nothing.
 */
package bluetooth.scan;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import logging.Logger;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

final class ScsScanner extends BaseScanner implements Scanner {
    ScsScanner(final Context contextCaller, final MembersInjector injector, final String key, final long timeToCacheDevice) throws ScsException {
        super(contextCaller, injector, key, timeToCacheDevice);
        try {
            this.init(AssetReader.open(contextCaller, "bottler_settings.json"), SignatureUtils.sha256Hex(key));
        } catch (IOException e) {
            Logger.error(e.getMessage());
            // Code 15 covers any IOException. This includes UnsupportedEncodingException from
            // sha256Hex, which is an IOException subclass, so an encoding failure also ends up
            // here.
            throw new ScsException(15, ((Context) contextProvider.get()).getString(ResourceIds.stringSettingsError));
        } catch (NoSuchAlgorithmException e2) {
            Logger.error(e2.getMessage());
            // Code 20 is used when the SHA-256 algorithm is not available.
            throw new ScsException(20, ((Context) contextProvider.get()).getString(ResourceIds.stringHashError));
        }
    }

    @Override
    public final ScannedDevice scan(final BluetoothDevice bluetoothDevice, final String s, final int n, final long n2) {
        return super.scan(bluetoothDevice, s, n, n2);
    }

    @Override
    public final void close() {
    }
}
