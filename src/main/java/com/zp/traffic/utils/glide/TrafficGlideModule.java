package com.zp.traffic.utils.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's annotation processor writes GlideApp from this module.
 */
@GlideModule
public final class TrafficGlideModule extends AppGlideModule {
}
