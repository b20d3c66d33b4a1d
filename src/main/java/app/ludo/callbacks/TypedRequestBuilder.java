/*
 * Glide `RequestBuilder` subclass whose setters return `TypedRequestBuilder`, so chained calls
 * keep this type. Most methods delegate to the superclass and cast the result. Each cast relies on
 * the superclass returning this builder or a copy of the same class. Beyond these overrides it
 * adds `loadResourceId` for `Integer` models and `clearListener`.
 */
package app.ludo.callbacks;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    public TypedRequestBuilder(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Delegates to super.load with the Integer and casts the result.
     */
    public final TypedRequestBuilder<TranscodeType> loadResourceId(Integer integer) {
        return (TypedRequestBuilder<TranscodeType>) super.load(integer);
    }

    @Override
    public final TypedRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // The superclass result is discarded and `this` is returned, so chaining continues on this
        // instance.
        super.addListener(listener);
        return this;
    }

    /**
     * Unlike addListener(), this drops the listeners set before.
     */
    public final void clearListener(RequestListener<TranscodeType> listener) {
        // The return value is dropped, so this call cannot be chained.
        super.listener(listener);
    }

    /**
     * apply() and clone() both go through the superclass and keep this type.
     */
    @Override
    public final TypedRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (TypedRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public final TypedRequestBuilder<TranscodeType> clone() {
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public final TypedRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (TypedRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public final TypedRequestBuilder<TranscodeType> downsample(DownsampleStrategy transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.downsample(transformation);
    }

    @Override
    public final TypedRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        // `diskCacheStrategy` chooses which forms of the resource Glide writes to and reads from
        // its disk cache.
        return (TypedRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public final TypedRequestBuilder<TranscodeType> override(int width, int height) {
        // `override` sets the target width and height in pixels through the superclass.
        return (TypedRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public final <Y> TypedRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // The value type `Y` is tied to the `Option`'s type, so a mismatched value fails at
        // compile time.
        return (TypedRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public final TypedRequestBuilder<TranscodeType> signature(Key key) {
        // `signature` adds a key to the cache key, so changing it makes Glide treat the load as a
        // different cached resource.
        return (TypedRequestBuilder<TranscodeType>) super.signature(key);
    }
}
