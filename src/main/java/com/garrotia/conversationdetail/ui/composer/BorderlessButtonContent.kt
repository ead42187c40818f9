/*
 * Fills a button's row with the attachment icon; as a RowScope extension it can only be called
 * from inside a Row-based content lambda.
 */
package com.garrotia.conversationdetail.ui.composer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garrotia.tractor.R
import unnamed.Icon as TractorIcon

@Composable
internal fun RowScope.borderlessButtonContent() {
    TractorIcon(
        painter = painterResource(R.drawable.ic_attachment),
        contentDescription = "",
    )
}
