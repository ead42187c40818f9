package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** The colours of a search field: its container, its text and its cursor. */
@Immutable
data class SearchFieldColors(
    val container: Color,
    val text: Color,
    val cursor: Color,
) {
    companion object {
        @Composable
        fun defaults(): SearchFieldColors = SearchFieldColors(
            container = TractorTheme.colors.surface.secondary,
            text = TractorTheme.colors.text.base,
            cursor = TractorTheme.colors.text.highlight,
        )
    }
}

/**
 * A rounded search field: the leading icon, the text (with the placeholder while it is empty) and
 * the trailing icon in a row. The icons get the field's text and change callback as their scope.
 */
@Composable
fun SearchTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    colors: SearchFieldColors = SearchFieldColors.defaults(),
    textStyle: TextStyle = TractorTheme.typography.body,
    singleLine: Boolean = true,
    enabled: Boolean = true,
    leadingIcon: (@Composable TextFieldScope.() -> Unit)? = null,
    trailingIcon: (@Composable TextFieldScope.() -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
) {
    val scope = TextFieldScope(value, onValueChange)
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        textStyle = textStyle.copy(color = colors.text),
        singleLine = singleLine,
        cursorBrush = SolidColor(colors.cursor),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .background(colors.container, TractorTheme.shapes.full)
                    .defaultMinSize(minHeight = 40.dp)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                leadingIcon?.invoke(scope)
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                    if (value.isEmpty()) placeholder?.invoke()
                    innerTextField()
                }
                trailingIcon?.invoke(scope)
            }
        },
    )
}
