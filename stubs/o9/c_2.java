// Stand-in for the Firebase component that the app fetches from FirebaseApp at start-up and
// switches on with c(); the code does not say which SDK it is, so it only records that it ran.
package o9;

public class c_2 {
  public boolean started;

  public void c() {
    started = true;
  }
}
