package app.ludo.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * RequestManager that hands out TypedRequestBuilder instances, so the casts below can succeed.
 */
public final class GlideRequestManager extends com.bumptech.glide.RequestManager {

    public GlideRequestManager(
            com.bumptech.glide.Glide glide,
            z2.f_2 lifecycle,
            z2.k_2 treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final com.bumptech.glide.RequestBuilder c(Class resourceClass) {
        // Every builder made here is a TypedRequestBuilder built from t and u.
        return new TypedRequestBuilder<>(t, this, resourceClass, u);
    }

    @Override
    public final void o(c3.f_2 options) {
        // Options of any other type are wrapped so that D always holds an AppRequestOptions.
        if (!(options instanceof AppRequestOptions)){
            options = new AppRequestOptions().a(options);
        }
        // D is assigned while holding this object's lock.
        synchronized (this) {
            D = options.c_4().b();
        }
    }

    @Override
    public final TypedRequestBuilder<Bitmap> g() {
        // The cast holds only if super.g() builds through c().
        return (TypedRequestBuilder<Bitmap>) super.g();
    }

    public final com.bumptech.glide.RequestBuilder asDrawable() {
        return (TypedRequestBuilder<Drawable>) c(Drawable.class);
    }

}
