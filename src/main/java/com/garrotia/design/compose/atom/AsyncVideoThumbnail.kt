/*
 * Shows a video's thumbnail by extracting a frame from the URL inside a coroutine, then drawing it
 * with a play icon laid over it. While extraction runs, or when it yields no frame, a rounded
 * placeholder box with a video icon is shown instead. Three remembered state holders drive the
 * choice: the extracted bitmap, a loading flag and a failure flag. All three are written by the
 * effect after extraction returns, and the private extension accessors at the end only read and
 * write these state values.
 */
package com.garrotia.design.compose.atom

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage
import com.garrotia.design.compose.coil.VideoThumbnailExtractor
import com.garrotia.design.compose.util.LocalCoroutineDispatchers
import unnamed.DeviceInfoStore
import unnamed.DrawableRes
import unnamed.TractorTheme

@Composable
public fun AsyncVideoThumbnail(
    videoUrl: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Crop,
    dispatchers: DeviceInfoStore = LocalCoroutineDispatchers.current,
) {
    val context = LocalContext.current
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    val isLoading = remember { mutableStateOf(true) }
    val loadFailed = remember { mutableStateOf(false) }

    // Keyed on videoUrl, so a new URL cancels the running extraction and starts another in the
    // composition's scope.
    LaunchedEffect(videoUrl) {
        val thumbnailBitmap = VideoThumbnailExtractor.extractVideoThumbnail(videoUrl, context, dispatchers)
        // The bitmap is stored before the flags change, so when recomposition leaves the
        // placeholder branch the frame is already present.
        bitmap.setBitmap(thumbnailBitmap)
        isLoading.setIsLoading(false)
        // Failure is derived only from a null result; for example, a null frame gives isLoading
        // false and loadFailed true, which keeps the placeholder.
        loadFailed.setLoadFailed(bitmap.getBitmap() == null)
    }

    // Placeholder shown while the frame is extracted or when none could be extracted
    if (loadFailed.getLoadFailed() || isLoading.getIsLoading()) {
        // The caller's modifier is extended with full width, clipping and a background, which only
        // the placeholder gets.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .clip(TractorTheme.shapes.medium)
                .background(TractorTheme.colors.surface.placeholder),
            contentAlignment = Alignment.Center,
        ) {
            val painter = painterResource(DrawableRes.ic_video)
            Image(
                painter = painter,
                contentDescription = contentDescription,
                Modifier.size(TractorTheme.dimens.spacing.l),
            )
        }
    } else {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            // This branch is reached only when both flags are false, so the bitmap passed here is
            // the non-null extracted frame.
            AsyncImage(
                model = bitmap.getBitmap(),
                contentDescription = contentDescription,
                alignment = alignment,
                contentScale = contentScale,
            )
            // Declared after the image, so the play icon is drawn on top of it, centred by the
            // Box.
            val icon = painterResource(DrawableRes.ic_play)
            Image(
                painter = icon,
                contentDescription = "",
                colorFilter = ColorFilter.tint(TractorTheme.colors.icon.inverted),
            )
        }
    }
}

private fun MutableState<Bitmap?>.setBitmap(bitmap: Bitmap?) {
    value = bitmap
}

private fun MutableState<Bitmap?>.getBitmap(): Bitmap? = value

private fun MutableState<Boolean>.setIsLoading(loading: Boolean) {
    this.value = loading
}

private fun MutableState<Boolean>.getIsLoading(): Boolean = value

private fun MutableState<Boolean>.setLoadFailed(failed: Boolean) {
    value = failed
}

private fun MutableState<Boolean>.getLoadFailed(): Boolean = value
