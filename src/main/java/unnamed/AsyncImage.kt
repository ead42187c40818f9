/*
 * Wraps Coil's AsyncImage for a String URL and keeps the content scale in remembered state. A
 * failed load can then switch to a separate error scale, and a later success switches back to the
 * requested one.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * The error painter defaults to placeholder and fallback defaults to error, so passing only a
 * placeholder uses it for all three states.
 */
public @Composable fun AsyncImage(
    url: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = placeholder,
    fallback: Painter? = error,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    errorContentScale: ContentScale? = null,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
) {

    // The callbacks below change this value. Because remember has no key, a new contentScale
    // argument is only applied on the next successful load.
    var currentContentScale by remember { mutableStateOf(contentScale) }

    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        fallback = fallback,
        onSuccess = { currentContentScale = contentScale },
        onError = { errorContentScale?.let { currentContentScale = it } },
        alignment = alignment,
        contentScale = currentContentScale,
        alpha = alpha,
        colorFilter = colorFilter,
    )
}
