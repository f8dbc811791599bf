package com.zendeto.androidlelibrary.config;

/**
 * Credentials kept for the app's shared use (Common.harborCredentials); nothing in the app reads
 * members of it, so it holds none.
 */
public class HarborCredentials {
}
