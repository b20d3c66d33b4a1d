/*
 * Lists four authentication states: not yet started, in progress, succeeded and failed.
 */
package games.signin;

public enum AuthState {
    UNINITIALIZED,
    AUTHENTICATING,
    AUTHENTICATED,
    AUTHENTICATION_FAILED
}
