package unnamed

import androidx.compose.runtime.Composable
import com.garrotia.design.compose.extended.textfield.`ComposableSingletons$LeadingKt`

/**
 * Returns the leading-icon composable lambda held by the textfield module's ComposableSingletons
 * holder.
 */
@Composable
fun getSearchLeading(): @Composable LeadingIconScope.() -> Unit =
  `ComposableSingletons$LeadingKt`.getLeadingIconContent()
