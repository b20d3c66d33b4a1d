// Replacement for the Realtime Database's ChildEventRegistration.
package oa;

import java.util.List;

/**
 * Keeps only a key path as spec, not a query.
 */
public class a_2 {
  public final Repo repo;
  public final ja.a_2 listener;
  public final List<String> spec;

  public a_2(Repo repo, ja.a_2 listener, List<String> spec) {
    this.repo = repo;
    this.listener = listener;
    this.spec = spec;
  }
}
