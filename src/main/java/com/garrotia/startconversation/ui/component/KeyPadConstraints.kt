package com.garrotia.startconversation.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.times
import unnamed.TractorTheme

/**
 * Responsive values of the KeyPad. A [KeyPadLayout] fitting a given available space is built from
 * them by [computeLayout].
 */
class KeyPadConstraints(
    val keySize: Dp,
    val isCaptionVisible: Boolean,
    val horizontalPadding: Dp,
    val minHorizontalPadding: Dp,
    val verticalPadding: Dp,
    val minVerticalPadding: Dp,
) {
    /**
     * The smallest height of the KeyPad: four rows of keys with the minimal vertical padding
     * between them.
     */
    val minHeight: Dp
        get() = 4 * keySize + 3 * minVerticalPadding

    /**
     * The smallest width of the KeyPad: three columns of keys with the minimal horizontal padding
     * between them.
     */
    val minWidth: Dp
        get() = 3 * keySize + 2 * minHorizontalPadding

    /**
     * Returns a [KeyPadLayout] for the given available size, with paddings that fill the space
     * left by the keys but do not exceed the configured ones.
     */
    fun computeLayout(size: DpSize): KeyPadLayout = KeyPadLayout(
        keySize = keySize,
        isCaptionVisible = isCaptionVisible,
        horizontalPadding = (
                (size.width - 3 * keySize) / 2
                ).coerceAtMost(horizontalPadding),
        verticalPadding = (
                (size.height - 4 * keySize) / 3
                ).coerceAtMost(verticalPadding),
    )

    /**
     * Value equality over all six properties. The getters below build a new instance on each read,
     * so breakpoints are compared with equals rather than by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyPadConstraints) return false

        if (keySize != other.keySize) return false
        if (isCaptionVisible != other.isCaptionVisible) return false
        if (horizontalPadding != other.horizontalPadding) return false
        if (minHorizontalPadding != other.minHorizontalPadding) return false
        if (verticalPadding != other.verticalPadding) return false
        if (minVerticalPadding != other.minVerticalPadding) return false

        return true
    }

    /**
     * Uses the same six properties as equals. A property added to one must be added to the other
     * to keep equal instances with equal hashes.
     */
    override fun hashCode(): Int {
        var result = keySize.hashCode()
        result = 31 * result + isCaptionVisible.hashCode()
        result = 31 * result + horizontalPadding.hashCode()
        result = 31 * result + minHorizontalPadding.hashCode()
        result = 31 * result + verticalPadding.hashCode()
        result = 31 * result + minVerticalPadding.hashCode()
        return result
    }

    override fun toString(): String {
        return "KeyPadConstraints(" +
                "keySize=$keySize, " +
                "isCaptionVisible=$isCaptionVisible, " +
                "horizontalPadding=$horizontalPadding, " +
                "minHorizontalPadding=$minHorizontalPadding, " +
                "verticalPadding=$verticalPadding, " +
                "minVerticalPadding=$minVerticalPadding" +
                ")"
    }

    companion object {
        /**
         * The default [KeyPadConstraints] breakpoint, with large keys and their captions shown.
         */
        val Default: KeyPadConstraints
            /**
             * Composable because the paddings are read from TractorTheme. The values follow the
             * current theme, and each read returns a fresh instance.
             */
            @Composable
            get() = KeyPadConstraints(
                keySize = 72.dp,
                isCaptionVisible = true,
                horizontalPadding = TractorTheme.dimens.spacing.large,
                minHorizontalPadding = TractorTheme.dimens.spacing.small,
                verticalPadding = TractorTheme.dimens.spacing.medium,
                minVerticalPadding = TractorTheme.dimens.spacing.small,
            )

        /**
         * A small [KeyPadConstraints] breakpoint, with small keys and their captions hidden.
         */
        val Small: KeyPadConstraints
            /**
             * With 40dp keys, this breakpoint needs 3 × 40 = 120dp of width plus two gaps and 4 ×
             * 40 = 160dp of height plus three gaps. Default needs 216dp and 288dp.
             */
            @Composable
            get() = KeyPadConstraints(
                keySize = 40.dp,
                isCaptionVisible = false,
                horizontalPadding = TractorTheme.dimens.spacing.xSmall,
                minHorizontalPadding = TractorTheme.dimens.spacing.xxSmall,
                verticalPadding = TractorTheme.dimens.spacing.xSmall,
                minVerticalPadding = TractorTheme.dimens.spacing.xxSmall,
            )
    }
}
