/*
 * Loads a remote image into an ImageView with Glide while a separate loader view is visible, and
 * can warm the same cache ahead of time. loadInto shows the loader, clears the old image and hands
 * a ImageLoadListener to Glide; that listener hides the loader and calls back on failure or
 * success.
 */
package ui.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

object ImageLoader {
    fun loadInto(
        imageView: ImageView,
        loader: View,
        url: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        loader.visibility = View.VISIBLE
        // Clearing first keeps the previous image from showing while the new one loads.
        imageView.setImageBitmap(null)
        // An empty url only hides the loader again; neither callback runs.
        if (url.isEmpty()) {
            loader.visibility = View.GONE
        } else {
            Glide.with(imageView.context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .addListener(ImageLoadListener(loader, onFailure, onSuccess))
                .into(imageView)
        }
    }

    fun preload(context: Context, url: String) {
        Glide.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .preload()
    }

    class ImageLoadListener(
        private val loader: View,
        private val onFailure: () -> Unit,
        private val onSuccess: () -> Unit,
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean {
            loader.visibility = View.GONE
            onFailure()
            // Returning false lets Glide go on with its usual failure handling on the target.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            loader.visibility = View.GONE
            onSuccess()
            // Returning false lets Glide still set the drawable into the ImageView.
            return false
        }

    }
}
