package unnamed

import androidx.compose.ui.tooling.preview.Preview

/**
 * Shows a composable in a light and a dark preview.
 */
@Preview(name = "Light")
@Preview(name = "Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
annotation class PreviewPizza
