// Stand-in for Play Core's OnCompleteListener.
package h9;

public interface a_2 {
  void a(o task);
}
