package com.garrotia.startconversation.prefix

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import unnamed.IconComposable
import com.garrotia.design.menu.ContextualMenuScope
import unnamed.DrawableRes

/** Plain menu icon. */
val iconComposable: @Composable () -> Unit = {
    IconComposable(
        painter = painterResource(id = DrawableRes.menuIcon)
    )
}

/** Icon inside the contextual menu that dismisses the menu when clicked. */
val contextMenuItemComposable: @Composable ContextualMenuScope.() -> Unit = {
    IconComposable(
        painter = painterResource(id = DrawableRes.dismissMenuIcon),
        modifier = Modifier
            .testTag("country-menu")
            .clickable { dismiss() },
    )
}
