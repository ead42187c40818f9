package unnamed

data class FeatureFlag(
    val name: String,
    val enabled: Boolean,
)
