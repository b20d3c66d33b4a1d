package com.zendalin.ludopunch;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide module of the app.
 */
public final class MyAppGlideModule extends AppGlideModule {}
