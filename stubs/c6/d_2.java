// Stand-in for Google Play services' GoogleApi (a task factory's argument).
package c6;

public class d_2 {}
