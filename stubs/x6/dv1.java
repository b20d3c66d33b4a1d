// Stand-in for Mobile Ads' ad utilities.
package x6;

public class dv1 {}
