// Replacement for the Realtime Database's SnapshotHolder: u is the node a transaction reads.
package x6;

public class q40 {
  public final Object u;

  public q40(wa.n_2 node) {
    this.u = node;
  }
}
