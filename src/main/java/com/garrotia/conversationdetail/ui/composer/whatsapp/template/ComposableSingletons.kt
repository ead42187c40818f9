/*
 * Supplies fixed item content for a lazy template list: a shimmer placeholder row while loading
 * and an empty-state message when no templates exist.
 */
package com.garrotia.conversationdetail.ui.composer.whatsapp.template

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.extended.empty.EmptySection
import unnamed.ResourceIds2
import unnamed.TractorTheme

/**
 * The item index is ignored, so every placeholder row renders an identical shimmer item.
 */
val itemsContent: @Composable LazyItemScope.(Int) -> Unit = {
    ShimmerTemplateItem()
}

/**
 * fillParentMaxSize stretches the message to the list's viewport, and the padding is applied
 * inside that size.
 */
val itemContent: @Composable LazyItemScope.() -> Unit = {
    EmptySection(
        text = stringResource(ResourceIds2.noTemplatesFound),
        modifier = Modifier.fillParentMaxSize().padding(TractorTheme.dimens.spacing.medium),
    )
}
