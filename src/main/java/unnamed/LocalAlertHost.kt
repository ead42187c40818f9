package unnamed

/** The nearest alert host (com.garrotia.design.compose.scaffold.alert.LocalAlertHost). */
val LocalAlertHost get() = com.garrotia.design.compose.scaffold.alert.LocalAlertHost
