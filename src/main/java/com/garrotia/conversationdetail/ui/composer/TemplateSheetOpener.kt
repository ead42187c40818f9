/*
 * Opens the simple templates sheet for a composer line, passing it that line's phone number; the
 * line and the navigator are fixed at construction.
 */
package com.garrotia.conversationdetail.ui.composer

import com.garrotia.conversationdetail.ui.composer.whatsapp.template.TemplatesSimpleSheet
import com.garrotia.conversationdetail.ui.viewstate.ComposerLineViewState
import com.garrotia.design.compose.navigation.sheet.SheetNavigator

internal class TemplateSheetOpener(
    private val line: ComposerLineViewState,
    private val sheet: SheetNavigator,
) {
    fun open() {
        sheet.show(TemplatesSimpleSheet(line.getPhoneNumber()))
    }
}
