/*
 * Builds a feedback banner from a FeedbackStyle. Feedback sets the text and icon colours from the
 * style, turns the headline and subtitle into a content column, and hands it to FeedbackLayout
 * together with an optional icon and an optional action. FeedbackLayout arranges up to four slots
 * in a ConstraintLayout: an optional top box across the full width, then a row of leading, content
 * and trailing boxes beneath it. The content box takes whatever width the leading and trailing
 * boxes leave.
 */
package com.garrotia.design.compose.extended.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import unnamed.FeedbackStyle
import unnamed.Icon
import unnamed.IconTint
import unnamed.LocalTractorColorScope
import unnamed.Text
import unnamed.TractorColorScope
import unnamed.TractorTheme
import unnamed.visibleWidth

/**
 * The icon parameter defaults to theme.icon and is used only when showIcon is true.
 */
@Composable
                public fun Feedback(
                    theme: FeedbackStyle,
                    modifier: Modifier = Modifier,
                    showIcon: Boolean = false,
                    icon: Int = theme.icon,
                    headline: String,
                    subtitle: String? = null,
                    actionSlot: (@Composable BoxScope.() -> Unit)? = null,
                ) {
                    // The contrast colour is provided to the whole subtree, so it also reaches any
                    // actionSlot content the caller supplies.
                    CompositionLocalProvider(
                        LocalTractorColorScope provides TractorColorScope(
                            text = theme.contrast,
                            icon = theme.contrast,
                        )
                    ) {
                        // Feedback passes no topSlot, so the layout's top box is always composed
                        // empty.
                        FeedbackLayout(
                            modifier = modifier,
                            leadingSlot =
                                if (showIcon) {
                                    {
                                        // The tint comes from theme.iconTint, not from the
                                        // contrast colour provided above.
                                        Icon(
                                            painter = painterResource(id = icon),
                                            tint = IconTint(theme.iconTint),
                                        )
                                    }
                                } else {
                                    // A null leading slot still creates its box, and its width is
                                    // chosen by visibleWidth with isVisible false.
                                    null
                                },
                            trailingSlot = actionSlot,
                            contentSlot = {
                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    Text(
                                        text = headline,
                                        style = TractorTheme.typography.headline,
                                    )
                                    // A null subtitle leaves only the headline. An empty string
                                    // still composes a second Text.
                                    if (subtitle != null) {
                                        Text(
                                            text = subtitle,
                                            style = TractorTheme.typography.body,
                                        )
                                    }
                                }
                            },
                        )
                    }
                }

/**
 * Only contentSlot is required. Each optional slot gets a Box whether or not it is passed, so the
 * constraint chain keeps its shape.
 */
@Composable
            public fun FeedbackLayout(
                modifier: Modifier = Modifier,
                topSlot: (@Composable BoxScope.() -> Unit)? = null,
                leadingSlot: (@Composable BoxScope.() -> Unit)? = null,
                trailingSlot: (@Composable BoxScope.() -> Unit)? = null,
                contentSlot: @Composable BoxScope.() -> Unit,
            ) {
                // The caller's modifier is appended after the fixed full width and padding, so it
                // adds to them and cannot replace them.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = TractorTheme.dimens.spacing.m,
                            vertical = TractorTheme.dimens.spacing.xs
                        )
                        .then(modifier)

                ) {
                    // The content box links to both neighbours, and they link back to it, forming
                    // a horizontal chain between the parent's edges.
                    val (topRef, leadingRef, contentRef, trailingRef) = createRefs()
                    // This gap is set only on the leading box's end and the trailing box's start.
                    val marginXS = TractorTheme.dimens.spacing.xs
                    Box(
                        modifier = Modifier.constrainAs(topRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // The height wraps the content, so an empty top box puts the row
                            // directly under the parent's top.
                            width = visibleWidth(isVisible = topSlot != null)
                        }
                    ) {
                        topSlot?.invoke(this)
                    }
                    Box(
                        modifier = Modifier.constrainAs(leadingRef) {
                            top.linkTo(topRef.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(contentRef.start, margin = marginXS)
                            // With links to both the top row and the parent's bottom, the default
                            // bias centres the leading box vertically in the row.
                            bottom.linkTo(parent.bottom)
                            width = visibleWidth(isVisible = leadingSlot != null)
                        }
                    ) {
                        leadingSlot?.invoke(this)
                    }
                    Box(
                        modifier = Modifier.constrainAs(contentRef) {
                            top.linkTo(topRef.bottom)
                            start.linkTo(leadingRef.end)
                            end.linkTo(trailingRef.start)
                            bottom.linkTo(parent.bottom)
                            height = Dimension.fillToConstraints
                            // Both sizes stretch to the constraints. For example, with an inner
                            // width of 300, a 24-wide icon, a 48-wide action and an xs of 4, the
                            // content gets 300 − 24 − 4 − 48 − 4 = 220.
                            width = Dimension.fillToConstraints
                        }
                    ) {
                        // The lambda runs with this Box's scope as its receiver.
                        contentSlot()
                    }
                    Box(
                        modifier = Modifier.constrainAs(trailingRef) {
                            top.linkTo(topRef.bottom)
                            start.linkTo(contentRef.end, margin = marginXS)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                            // A null action slot keeps this box in the chain, and its width comes
                            // from visibleWidth with isVisible false.
                            width = visibleWidth(isVisible = trailingSlot != null)
                        }
                    ) {
                        trailingSlot?.invoke(this)
                    }
                }
            }
