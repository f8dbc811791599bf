/*
 * Immutable value holding a timeout and retry and compression switches; instances come from
 * Builder, since the constructor is package-private. equals and hashCode use the same three
 * fields, so equal options hash alike.
 */
package net.torranor;

import common.HashCodes;

public class ConnectionOptions {
    private final int timeoutMillis;
    private final boolean retryable;
    private final boolean compressed;

    /**
     * marker is neither stored nor read.
     */
    ConnectionOptions(int timeoutMillis, boolean retryable, boolean compressed, AccessMarker marker) {
        this.timeoutMillis = timeoutMillis;
        this.retryable = retryable;
        this.compressed = compressed;
    }

    public final int getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public final boolean isCompressed() {
        return this.compressed;
    }

    public final boolean isRetryable() {
        return this.retryable;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ConnectionOptions)) {
            return false;
        } else {
            ConnectionOptions that = (ConnectionOptions)other;
            if (this.timeoutMillis != that.timeoutMillis) {
                return false;
            } else if (this.retryable != that.retryable) {
                return false;
            } else {
                return this.compressed == that.compressed;
            }
        }
    }

    @Override
    public int hashCode() {
        return HashCodes.hash(this.timeoutMillis, this.retryable, this.compressed);
    }

    public static class Builder {
        private boolean retryable;
        private boolean compressed;
        /**
         * Builder has no timeout setter, so built options carry timeoutMillis 0; both flags start
         * false and can only be switched on.
         */
        private int timeoutMillis = 0;

        public ConnectionOptions.Builder enableRetry() {
            this.retryable = true;
            return this;
        }

        public ConnectionOptions build() {
            // Passes null for the marker; each call yields a new object reflecting the builder's
            // current flags.
            return new ConnectionOptions(this.timeoutMillis, this.retryable, this.compressed, null);
        }

        public ConnectionOptions.Builder enableCompression() {
            this.compressed = true;
            return this;
        }
    }
}
