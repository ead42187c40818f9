package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garrotia.design.compose.extended.template.TemplateConfig
import com.garrotia.design.compose.extended.template.TemplateInputStateHolder

/**
 * A utility function to create and remember a [TemplateInputStateHolder].
 *
 * @param config The configuration for the template.
 * @param initialValue The initial input values.
 * @return A [TemplateInputStateHolder] that is remembered across recompositions.
 */
@Composable
fun rememberTemplateInputStateHolder(
    config: TemplateConfig,
    initialValue: Map<String, Map<String, String>> = emptyMap()
): TemplateInputStateHolder {
    // Keyed on config only. A new config builds a fresh holder, but changing initialValue alone
    // keeps the existing holder and its state.
    return remember(config) {
        TemplateInputStateHolder(
            config = config,
            initial = TemplateInputState(
                values = initialValue,
            )
        )
    }
}
