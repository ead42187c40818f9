package com.garrotia.design.compose.navigation.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.composables.core.DragIndication
import com.composables.core.Scrim
import com.composables.core.Sheet
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.scaffold.sheet.LocalModalProperties
import com.garrotia.design.compose.scaffold.sheet.LocalModalSheetScope
import com.garrotia.design.interop.LocalBottomSheetModal
import unnamed.R
import unnamed.SheetHeaderController
import unnamed.SheetContainerScope
import unnamed.SheetContentScope
import unnamed.SwitchItem
import unnamed.TractorTheme

/**
 * A [SheetScreen] laid out by the design system: a header (navigation button, title, action) over
 * the screen's [Content]. [Config] sets the header and sheet state when the screen is composed.
 */
interface SimpleSheetScreen : SheetScreen {

    /**
     * Sets the title, action and other state of the sheet; nothing by default.
     */
    @Composable
    fun SwitchItem.Config() {
    }

    /**
     * The sheet around the header and content: the scrim, and the sheet with its drag handle.
     */
    @Composable
    fun SheetContainer(scope: SheetContainerScope, content: @Composable SheetContentScope.() -> Unit) {
        val state = LocalScreenSheetState.current
        val fullScreen = (state as? SwitchItem)?.getChecked() == true
        with(scope.coreScope) {
            Scrim()
            Sheet(
                modifier = Modifier.testTag("sheet"),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                backgroundColor = TractorTheme.colors.surface.primary,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(if (fullScreen) Modifier.fillMaxHeight() else Modifier)
                        .navigationBarsPadding(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    if (state.isGestureEnabled() && LocalModalProperties.current.isHandleVisible) {
                        DragIndication(Modifier.padding(top = 8.dp))
                    }
                    content()
                }
            }
        }
    }

    /**
     * The state of the sheet this screen is shown in (the header's title, action, handlers).
     */
    @Composable
    fun getSheetState(): SwitchItem = LocalScreenSheetState.current as SwitchItem

    /** The same state under the property name some screens use. */
    @Suppress("INAPPLICABLE_JVM_NAME")
    val sheetState: SwitchItem
        @JvmName("sheetState")
        @Composable
        get() = getSheetState()

    @Composable
    fun ColumnScope.Content()

    @Composable
    override fun Content() {
        val sheetState = remember { SimpleSheetScreenStateImpl() }
        val sheetNavigator = LocalSheetNavigator.current
        CompositionLocalProvider(LocalScreenSheetState provides sheetState, LocalBottomSheetModal provides remember(sheetState) { SheetHeaderController(sheetState) }) {
            sheetState.Config()
            SheetContainer(LocalModalSheetScope.current) {
                if (sheetState.isHeaderShown()) SheetHeader(sheetState, onBack = { sheetNavigator?.onBack() })
                Column(modifier = Modifier.fillMaxWidth()) {
                    this.Content()
                }
            }
        }
    }
}

/**
 * The header: the navigation button (when visible), the title, and the action (when it has a
 * text). A click handler that returns false leaves the navigation button to go back.
 */
@Composable
internal fun SheetHeader(state: SwitchItem, onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag("sheet-header"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (state.isEnabled()) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .testTag("sheet-navigation")
                    .clickable { if (!state.getCheckedState()()) onBack() },
            )
        }
        Text(
            text = state.getTitle(),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp)
                .testTag("sheet-title"),
            style = TractorTheme.typography.headingBoldS,
            maxLines = 1,
        )
        if (state.getSubtitle().isNotEmpty()) {
            Text(
                text = state.getSubtitle(),
                modifier = Modifier
                    .testTag("sheet-action")
                    .clickable(enabled = state.isChecked() && !state.isVisible()) { state.getLoadingState()() },
                style = TractorTheme.typography.bodyBoldM,
                color = if (state.isChecked()) TractorTheme.colors.textInteractive.primary else TractorTheme.colors.surface.placeholder,
            )
        }
    }
}
