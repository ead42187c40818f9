/*
 * Sorts supported templates ahead of unsupported ones. Negating the flag makes supported items
 * compare as false, and false sorts first; ties return zero.
 */
package com.garrotia.conversationdetail.ui.composer.whatsapp.template

internal class FetchSupportedFirstComparator : Comparator<TemplateItemViewState> {

    override fun compare(o1: TemplateItemViewState, o2: TemplateItemViewState): Int {
        return compareValues(
            !o1.isSupported,
            !o2.isSupported
        )
    }
}
