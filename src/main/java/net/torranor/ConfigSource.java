/*
 * Module interface exposing settings as an asynchronous result.
 */
package net.torranor;

import async.AsyncResult;

import module.OptionalModule;

public interface ConfigSource extends OptionalModule {
    AsyncResult getSettings();
}
