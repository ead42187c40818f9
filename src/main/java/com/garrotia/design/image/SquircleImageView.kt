package com.garrotia.design.image

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import unnamed.MaskFactory
import unnamed.MaskTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Image view that loads a URL with Glide and masks the result. A caller's mask replaces the
 * default from MaskFactory; it is not added on top of it.
 */
class SquircleImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Load image from [String]
     * @param url path to the image
     * @param placeholder the default [Drawable] to display when there is a problem without image
     * @param error the default [Drawable] to display when there is a problem loading the image
     * @param maskTransformation a custom [MaskTransformation] to apply to the [ImageView]
     * @param applyTransformationOnPlaceHolder if set the [MaskTransformation] will be used on the placeholder
     * @param onSuccess called on load success from URL
     * @param onFailure called on load failure from URL
     * @param crossfade if set the image fades in over the placeholder
     */
    @SuppressLint("CheckResult")
    fun loadImage(
            url: String,
            placeholder: Int? = null,
            error: Int? = null,
            maskTransformation: MaskTransformation? = null,
            applyTransformationOnPlaceHolder: Boolean = false,
            onSuccess: () -> Unit = {},
            onFailure: () -> Unit = {},
            crossfade: Boolean = false
    ) {

        val transformation = maskTransformation ?: MaskFactory.getMask(context)
        // The mask is listed after the center crop, so it stays the last entry of the transform list.
        val requestOptions = RequestOptions().transform(CenterCrop(), transformation)

        placeholder?.let { requestOptions.placeholder(it) }
        val requestBuilder = Glide.with(this)
                .load(url)
                .error(error)
                .listener(ImageLoadListener(onFailure, onSuccess))

        // When set, the placeholder resource is loaded as a separate request and handed to thumbnail.
        // Both requests use Glide.with(this), so they are tied to this view's lifecycle.
        if (crossfade) requestBuilder.transition(DrawableTransitionOptions.withCrossFade())
        if (applyTransformationOnPlaceHolder) {
            val placeholderRequestBuilder = Glide.with(this)
                    .load(placeholder)
                    .apply(requestOptions)
            requestBuilder.thumbnail(placeholderRequestBuilder)
        }
        // The options, including the mask, are applied to the main request just before it targets
        // this view.
        requestBuilder
                .apply(requestOptions)
                .into(this)
    }

}
