/*
 * Builds one Glide image request step by step and then shows it in a view. load starts the Glide
 * request for the context, the options gather the display settings, and into applies them and
 * starts the load.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载: {@code with(context).load(url)[.configure().placeholder(d)].into(view)} over Glide.
 */
public class ImageLoader {

    public final Context context;
    public RequestBuilder<Drawable> request;
    public RequestOptions options = new RequestOptions();

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        // Glide.with ties the request to the context's lifecycle; each call replaces any earlier
        // request.
        request = Glide.with(context).load(url);
        return this;
    }

    /**
     * Starts the display options of this request afresh; placeholder adds to them.
     */
    public ImageLoader configure() {
        options = new RequestOptions();
        return this;
    }

    public ImageLoader placeholder(Drawable drawable) {
        options = options.placeholder(drawable);
        return this;
    }

    public void into(ImageView view) {
        // load must come first: while request is still null this throws NullPointerException.
        request.apply(options).into(view);
    }
}
