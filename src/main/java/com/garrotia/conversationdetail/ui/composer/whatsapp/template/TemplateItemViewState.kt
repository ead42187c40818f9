/*
 * Holds one template ready for display, keeping the source entity beside its shown fields. The
 * body is always present, while the header, footer, category and banner may be absent.
 */
package com.garrotia.conversationdetail.ui.composer.whatsapp.template

import com.garrotia.entity.template.TemplateComponent
import unnamed.Template

data class TemplateItemViewState(
    val entity: Template,
    val isSupported: Boolean,
    val name: String,
    val category: String?,
    val header: Component?,
    val banner: String?,
    val bannerFormat: TemplateComponent.Format?,
    val body: Component,
    val footer: Component?,
) {

    data class Component(
        val text: String,
        val examples: List<String>
    )
}
