package com.garrotia.design.compose.scaffold.alert

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import unnamed.AlertHostImpl
import unnamed.Dismissible

/**
 * Shows one alert at a time over the content of an [AlertHost] composable.
 */
interface AlertHost {

    /**
     * Shows [content] in place of the alert shown; with [attachToRoot], on the outermost host.
     * [onDismiss] runs when the content dismisses itself.
     */
    suspend fun show(
        attachToRoot: Boolean = false,
        onDismiss: () -> Unit = {},
        content: @Composable Dismissible.() -> Unit,
    )

    /**
     * The host around this one, or this host when it is the outermost.
     */
    fun getParentHost(): AlertHost
}

/**
 * The nearest [AlertHost]; null outside one.
 */
val LocalAlertHost: ProvidableCompositionLocal<AlertHost?> = staticCompositionLocalOf { null }

/**
 * Provides an [AlertHost] to [content] and draws its alert over the content, at [alignment].
 */
@Composable
fun AlertHost(
    alignment: Alignment = Alignment.BottomCenter,
    offset: DpOffset = DpOffset(16.dp, 16.dp),
    content: @Composable () -> Unit,
) {
    val parent = LocalAlertHost.current
    val host = remember(alignment, offset, parent) { AlertHostImpl(alignment, offset, parent) }
    CompositionLocalProvider(LocalAlertHost provides host) {
        Box(modifier = Modifier.fillMaxSize()) {
            content()
            host.AlertPopup()
        }
    }
}
