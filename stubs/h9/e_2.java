// Stand-in for Play Core's TaskExecutors: a = the main thread.
package h9;

public class e_2 {
  public static final n_2 a = new n_2();
}
