/*
 * Turns Glide's load callbacks for a Drawable request into two no-argument lambdas, ignoring the
 * exception, model, target and data source Glide passes in.
 */
package com.garrotia.design.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
        private val onFailure: () -> Unit,
        private val onSuccess: () -> Unit
) : RequestListener<Drawable> {

    override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
    ): Boolean {
        onFailure.invoke()
        // Returning false lets Glide continue with its own handling, such as showing the error
        // drawable on the target.
        return false
    }

    override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
    ): Boolean {
        onSuccess.invoke()
        return false
    }
}
