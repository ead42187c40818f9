package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** The magnifying glass at the start of a search field. */
fun searchLeadingIcon(): @Composable TextFieldScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_search),
        contentDescription = null,
        tint = TractorTheme.colors.icon.secondary,
        modifier = Modifier.size(20.dp),
    )
}

/** A button at the end of a field that empties it. */
fun clearTrailingIcon(): @Composable TextFieldScope.() -> Unit = {
    IconButton(onClick = { onValueChange("") }, modifier = Modifier.size(32.dp).testTag("clear-button")) {
        Icon(
            painter = painterResource(R.drawable.ic_input_clear),
            contentDescription = null,
            tint = TractorTheme.colors.icon.secondary,
            modifier = Modifier.size(20.dp),
        )
    }
}

/** A small spinner at the end of a field while its search runs. */
fun loadingTrailingIcon(): @Composable TextFieldScope.() -> Unit = {
    CircularProgressIndicator(
        modifier = Modifier.size(20.dp),
        color = TractorTheme.colors.icon.secondary,
        strokeWidth = 2.dp,
    )
}
