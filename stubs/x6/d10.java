// Stand-in for Mobile Ads' mediation adapter creator.
package x6;

public class d10 {}
