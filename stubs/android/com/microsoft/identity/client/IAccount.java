/*
 * Stand-in for the sign-in library (MSAL): a signed-in account, its user name and token claims.
 */
package com.microsoft.identity.client;

import java.util.Map;

public interface IAccount {

    String getUsername();

    Map<String, ?> getClaims();
}
