/*
 * Single-method supplier that returns an untyped value on demand.
 */
package games.signin;

public interface ValueSupplier {
    Object get();
}
