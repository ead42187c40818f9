package unnamed

/**
 * Font files of the app's type face, one per weight.
 */
object FontResources {
    val light = R.font.light
    val regular = R.font.regular
    val medium = R.font.medium
    val semiBold = R.font.semibold
    val bold = R.font.bold
}
