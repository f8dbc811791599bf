/*
 * Stand-in for the sign-in library (MSAL): the result of an interactive sign-in.
 */
package com.microsoft.identity.client;

public interface IAuthenticationResult {

    IAccount getAccount();
}
