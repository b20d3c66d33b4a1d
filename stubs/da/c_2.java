// Stand-in for the review flow's no-op completion listener.
package da;

public class c_2 implements h9.a_2 {
  @Override
  public void a(h9.o task) {}
}
