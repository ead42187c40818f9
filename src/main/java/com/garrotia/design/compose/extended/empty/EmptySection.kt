/*
 * Renders an empty-state block inside a ConstraintLayout that fills the available space. It stacks
 * an optional illustration, a required title, an optional description and optional extra content
 * from top to bottom. Only the parts that are present join a packed vertical chain, so they sit
 * together as one group. Each part still links to its neighbours' refs, even when a neighbour is
 * not composed. The caller's modifier is appended after the fill, test tag and merged semantics,
 * so it adds to them rather than replacing them.
 */
package com.garrotia.design.compose.extended.empty

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atLeast
import androidx.constraintlayout.compose.atMost
import unnamed.DesignSystemTheme
import com.garrotia.design.compose.atom.Text as DesignText
import unnamed.visibleIf
import unnamed.withColor

/**
 * Displays an empty state.
 * Empty states occur when there is no content to display.
 *
 * @param title  The main title displayed for the empty state.
 * @param description Optional secondary text providing additional details about the empty state.
 * @param illustration Optional resource ID for an illustration or image.
 * @param extraContent Optional composable content displayed beneath the description text (e.g., buttons or links).
 * */

@Composable
fun EmptySection(
    title: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    @DrawableRes illustration: Int? = null,
    extraContent: (@Composable () -> Unit)? = null,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .testTag("emptyState")
            // Merges the children into a single semantics node
            .semantics(mergeDescendants = true) {}
            .then(modifier)
    ) {
        // All four refs are created on every call, so the link targets used below exist even when
        // the matching part is skipped.
        val (illustrationRef, titleRef, descriptionRef, extraContentRef) = createRefs()

        // Only the parts that are shown take part in the vertical chain
        val chainRefs = buildList {
            // The list order fixes the visual order; for example, with only a title and extra
            // content the chain is [titleRef, extraContentRef].
            if (illustration != null) add(illustrationRef)
            add(titleRef)
            if (description != null) add(descriptionRef)
            if (extraContent != null) add(extraContentRef)
        }
        // The packed style keeps the present parts adjacent with no space spread between them, and
        // the group is centred vertically as a whole.
        createVerticalChain(*chainRefs.toTypedArray(), chainStyle = ChainStyle.Packed)

        // Illustration at the top
        Box(
            modifier = Modifier.constrainAs(illustrationRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(titleRef.top)
                visibleIf(illustration != null)
                if (illustration != null) {
                    // The height wraps the content but is clamped to the range 72.dp to 260.dp.
                    // For example, a 400dp-tall drawable gets 260dp and a 40dp one gets 72dp. The
                    // bottom padding below counts toward this height.
                    height = Dimension.preferredWrapContent.atMost(260.dp).atLeast(72.dp)
                }
            }
        ) {
            // The Box itself is always composed so its ref keeps its constraints; only the Image
            // inside it depends on the illustration.
            illustration?.let { res ->
                Image(
                    painter = painterResource(res),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(bottom = DesignSystemTheme.spacing.vertical.xxl)
                        .testTag("emptyStateIllustration"),
                )
            }
        }

        // Title
        DesignText(
            text = title,
            modifier = Modifier
                .constrainAs(titleRef) {
                    top.linkTo(illustrationRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(descriptionRef.top)
                    width = Dimension.fillToConstraints
                    if (illustration != null) {
                        // This adds links from the title to all four parent edges, but only when
                        // an illustration is shown.
                        centerTo(parent)
                    }
                }
                .testTag("emptyStateTitle"),
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.titleLMedium,
        )

        // Optional description under the title
        description?.let {
            DesignText(
                text = it,
                modifier = Modifier
                    .constrainAs(descriptionRef) {
                        top.linkTo(titleRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        if (illustration != null) {
                            // This bottom link to the parent is added only when an illustration
                            // exists; otherwise the description is placed by its top link and the
                            // chain.
                            bottom.linkTo(parent.bottom)
                        }
                    }
                    .testTag("emptyStateDescription"),
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.bodyMMedium.withColor(
                    DesignSystemTheme.colors.text.secondary
                ),
            )
        }

        // Extra content, give some space from description
        if (extraContent != null) {
            Box(
                modifier = Modifier
                    .constrainAs(extraContentRef) {
                        // The top links to descriptionRef even when no description is composed.
                        top.linkTo(descriptionRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                Column {
                    // The spacer sits inside the constrained Box, so the xxl gap is part of the
                    // extra content's measured height and stays even when there is no description.
                    Spacer(Modifier.height(DesignSystemTheme.spacing.vertical.xxl))
                    extraContent()
                }
            }
        }
    }
}
