package com.zendalin.ludopunch;

/**
 * Glide module of the app.
 */

public final class MyAppGlideModule extends a3.a_2 {}
