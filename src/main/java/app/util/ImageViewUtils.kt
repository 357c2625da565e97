/*
 * Loads an image URL into an ImageView with Glide, applying an optional transformation,
 * placeholder, error drawable and fixed size. It also adjusts the view's scale type depending on
 * whether the load succeeds. A null or blank URL skips Glide and shows the error drawable
 * directly, or the placeholder if no error drawable is given. Both listener callbacks return
 * false, so Glide still delivers the loaded or error drawable to the view itself; the listener
 * only changes the scale type.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import app.base.DrawableIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import de.hdodenhof.circleimageview.CircleImageView

fun ImageView.loadImage(
    url: String?,
    transformation: Transformation<Bitmap>? = null,
    @DrawableRes @AttrRes placeholder: Int? = DrawableIds.imagePlaceholder,
    @DrawableRes @AttrRes error: Int? = DrawableIds.imagePlaceholder,
    scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    width: Int = 0,
    height: Int = 0
) {
    if (!url.isNullOrBlank()) {
        // Glide.with ties the request to the view's lifecycle, and RESOURCE caches the decoded,
        // transformed result on disk rather than the source data.
        Glide.with(this)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .apply {
                // Each option applies only when set: null or 0 resource ids are skipped. Override
                // is used only when width and height are both non-zero, so a width of 300 with a
                // height of 0 loads at the view's own size.
                if (transformation != null)
                    transform(transformation)
                if (placeholder != null && placeholder != 0)
                    placeholder(placeholder)
                if (error != null && error != 0)
                    error(error)
                if (width != 0 && height != 0)
                    override(width, height)
            }
            .listener(object : RequestListener<Drawable?> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The requested scale type is applied only once a resource arrives, so the
                    // placeholder is shown with whatever scale type the view already had.
                    this@loadImage.scaleType = scaleType
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure a plain ImageView switches to CENTER_INSIDE so the error drawable
                    // is not cropped, while a CircleImageView keeps its current scale type.
                    if (this@loadImage !is CircleImageView) {
                        this@loadImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    }
                    return false
                }
            })
            .into(this)
    } else if (error != null && error != 0) {
        setImageResource(error)
    } else if (placeholder != null && placeholder != 0) {
        setImageResource(placeholder)
    }
}
