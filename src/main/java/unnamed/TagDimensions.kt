/*
 * Groups tag size and padding values; the horizontal padding is read from the theme during
 * composition.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

public object TagDimensions {

    public val size: TagSize = TagSize

    public val padding: TagPadding = TagPadding

    public object TagPadding {

        public val horizontal: PaddingValues
            /**
             * Built again on each read from the theme's small spacing, so it must be read inside a
             * composable.
             */
            @Composable get() = PaddingValues(horizontal = TractorTheme.dimens.spacing.small)
    }
}
