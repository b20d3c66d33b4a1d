// Stand-in for Facebook's CallbackManager.
package i3;

public interface n_2 {}
