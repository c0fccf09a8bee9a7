/*
 * Glide wrappers that load a URL into an ImageView and cache the source data on disk. loadImage
 * also shows a loading drawable while the image is pending and on error; loadImageOriginal shows
 * none.
 */
package ir.ixtavio.drdaroo.controller.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.ixtavio.drdaroo.R;

public class ImageLoader {
	public static final void loadImage(Context context, String imageUrl, ImageView imageView) {
		Glide.with(context).load(imageUrl)
		.placeholder(R.drawable.loading)
		.error(R.drawable.loading)
		.diskCacheStrategy(DiskCacheStrategy.SOURCE)
		.into(imageView);
	}

	public static final void loadImageOriginal(Context context, String imageUrl, ImageView imageView) {
		Glide.with(context).load(imageUrl)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(imageView);
	}
}
