/*
 * Narrows the return type of Glide's chained `RequestOptions` setters to `AppRequestOptions`, so
 * chained calls keep the subclass type. Each override only delegates to the superclass and casts
 * what it returns, and no state is added.
 */
package app.ludo.callbacks;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Final and without fields, so all option state lives in the `RequestOptions` superclass.
 */
public final class AppRequestOptions extends RequestOptions {

    @Override
    public final AppRequestOptions apply(BaseRequestOptions<?> other) {
        // The cast only holds if super.apply returns this same instance or another AppRequestOptions.
        return (AppRequestOptions) super.apply(other);
    }

    @Override
    public final AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    /**
     * The cast assumes the copy made by the superclass keeps the runtime class of this object.
     */
    @Override
    public final AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final AppRequestOptions downsample(DownsampleStrategy transformation) {
        return (AppRequestOptions) super.downsample(transformation);
    }

    @Override
    public final AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    /**
     * `lock()` and `autoClone()` change how later setter calls treat this instance inside the
     * superclass. Here their result is only passed through with a narrower type.
     */
    @Override
    public final AppRequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }

    @Override
    public final AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public final <Y> AppRequestOptions set(Option<Y> option, Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public final AppRequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }
}
