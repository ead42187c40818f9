package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ProvidableCompositionLocal
import com.garrotia.design.compose.scaffold.alert.AlertHost

/**
 * The alert host a screen shows its alerts on, read from [local] (the AlertHost around the
 * screen); there must be one.
 */
@Composable
fun rememberAlertHost(local: CompositionLocal<AlertHost?> = LocalAlertHost): AlertHost =
    checkNotNull(local.current) { "rememberAlertHost: no AlertHost around this screen" }

/** Where screens find their alert host by default: the nearest AlertHost. */
fun alertHostDefaults(): ProvidableCompositionLocal<AlertHost?> = LocalAlertHost

fun defaultAlertHostConfig(): ProvidableCompositionLocal<AlertHost?> = alertHostDefaults()

fun defaultAlertHostState(): ProvidableCompositionLocal<AlertHost?> = alertHostDefaults()

val LocalAlertHostState: ProvidableCompositionLocal<AlertHost?>
    get() = LocalAlertHost
