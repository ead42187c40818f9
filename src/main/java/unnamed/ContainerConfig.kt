package unnamed

/** How a screen container draws its content: here, whether in the dark theme. */
data class ContainerConfig(val isDarkTheme: Boolean)
