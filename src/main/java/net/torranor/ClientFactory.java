/*
 * Creates the default ConfigSource from a Context and ConnectionOptions; each call returns a new
 * instance.
 */
package net.torranor;

import impl.DefaultConfigSource;

import android.content.Context;

public abstract class ClientFactory {
    public static ConfigSource create(Context context, ConnectionOptions options) {
        return new DefaultConfigSource(context, options);
    }
}
