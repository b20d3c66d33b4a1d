package app.ludo.callbacks;

import android.content.Context;

/**
 * Glide RequestBuilder subclass whose overrides cast results back to this type so that chained
 * calls keep it.
 */
public final class TypedRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder {

    public TypedRequestBuilder(
            com.bumptech.glide.Glide glide,
            com.bumptech.glide.RequestManager requestManager,
            Class transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Sets Y and a0 and returns this without calling the superclass.
     */
    @Override
    public final com.bumptech.glide.RequestBuilder A(i2.a_2 key) {
        Y = key;
        a0 = true;
        return this;
    }

    /**
     * Delegates to super.B with the Integer and casts the result.
     */
    public final TypedRequestBuilder<TranscodeType> loadResourceId(Integer integer) {
        return (TypedRequestBuilder<TranscodeType>) super.B(integer);
    }

    @Override
    public final com.bumptech.glide.RequestBuilder v(c3.e_2 listener) {
        super.v(listener);
        return this;
    }

    /**
     * Unlike v(), this nulls Z before super.v runs.
     */
    public final void clearListener(c3.e_2 listener) {
        Z = null;
        super.v(listener);
    }

    @Override
    public final com.bumptech.glide.RequestBuilder w_4(c3.a_2 options) {
        return (TypedRequestBuilder<TranscodeType>) super.w_4(options);
    }


    /**
     * Goes through super.w_4, the same path as the w_4 override.
     */
    @Override
    public final c3.a_2 a(c3.a_2 sizeMultiplier) {
        return (TypedRequestBuilder<TranscodeType>) super.w_4(sizeMultiplier);
    }

    /**
     * c_4(), clone() and x_4() all delegate to super.x_4(), so they give the same result.
     */
    @Override
    public final c3.a_2 c_4() {
        return (TypedRequestBuilder<TranscodeType>) super.x_4();
    }

    @Override
    public final Object clone() {
        return (TypedRequestBuilder<TranscodeType>) super.x_4();
    }

    @Override
    public final com.bumptech.glide.RequestBuilder x_4() {
        return (TypedRequestBuilder<TranscodeType>) super.x_4();
    }

    @Override
    public final c3.a_2 d(Class resourceClass) {
        return (TypedRequestBuilder<TranscodeType>) super.d(resourceClass);
    }

    @Override
    public final c3.a_2 e(m2.l_2 transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.e(transformation);
    }

    @Override
    public final c3.a_2 f(t2.j_2 strategy) {
        return (TypedRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @Override
    public final c3.a_2 i() {
        return (TypedRequestBuilder<TranscodeType>) super.i();
    }

    @Override
    public final c3.a_2 j() {
        return (TypedRequestBuilder<TranscodeType>) super.j();
    }

    @Override
    public final c3.a_2 k() {
        return (TypedRequestBuilder<TranscodeType>) super.k();
    }

    /**
     * Passes width and height to the superclass unchanged.
     */
    @Override
    public final c3.a_2 m(int width, int height) {
        return (TypedRequestBuilder<TranscodeType>) super.m(width, height);
    }

    @Override
    public final c3.a_2 n() {
        return (TypedRequestBuilder<TranscodeType>) super.n();
    }

    @Override
    public final c3.a_2 p(j2.g_2 option, Object value) {
        return (TypedRequestBuilder<TranscodeType>) super.p(option, value);
    }

    @Override
    public final c3.a_2 q(j2.f_2 key) {
        return (TypedRequestBuilder<TranscodeType>) super.q(key);
    }

    @Override
    public final c3.a_2 r() {
        return (TypedRequestBuilder<TranscodeType>) super.r();
    }

    @Override
    public final c3.a_2 u() {
        return (TypedRequestBuilder<TranscodeType>) super.u();
    }

}
