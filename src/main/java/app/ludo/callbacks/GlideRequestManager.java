package app.ludo.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestManager that hands out TypedRequestBuilder instances, so the casts below can succeed.
 */
public final class GlideRequestManager extends com.bumptech.glide.RequestManager {

    public GlideRequestManager(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final <ResourceType> TypedRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every builder made here is a TypedRequestBuilder built from glide and context.
        return new TypedRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    protected final void setRequestOptions(RequestOptions options) {
        // Options of any other type are wrapped so that the stored options are AppRequestOptions.
        if (!(options instanceof AppRequestOptions)){
            options = new AppRequestOptions().apply(options);
        }
        super.setRequestOptions(options);
    }

    @Override
    public final TypedRequestBuilder<Bitmap> asBitmap() {
        // The cast holds only if super.asBitmap() builds through as().
        return (TypedRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public final RequestBuilder<Drawable> asDrawable() {
        return (TypedRequestBuilder<Drawable>) as(Drawable.class);
    }
}
