// Stand-in for the Realtime Database's DatabaseConfig: h = persistence enabled, j = frozen once
// the database is in use.
package oa;

public class i_2 {
  public boolean h;
  public boolean j;
}
