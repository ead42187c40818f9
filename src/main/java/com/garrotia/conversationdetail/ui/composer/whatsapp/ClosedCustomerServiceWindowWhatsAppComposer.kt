/*
 * Lets the user pick a WhatsApp template, fill it in and hand the finished result to the caller.
 * The chosen template is held in local state. While it is null, a button opens the template sheet
 * and a hint is shown, and the sheet's selection event fills that state. Once it is set, the
 * template is converted to a config for the template input, and the input's latest result enables
 * the send button. Sending or clearing the template resets the state to null, which brings back
 * the picker.
 */
package com.garrotia.conversationdetail.ui.composer.whatsapp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.garrotia.conversationdetail.R
import com.garrotia.conversationdetail.ui.composer.whatsapp.template.TemplatesSimpleSheet
import com.garrotia.design.compose.extended.template.ResultFormat
import com.garrotia.design.compose.extended.template.TemplateConfig
import com.garrotia.design.compose.extended.template.TemplateInput
import com.garrotia.design.compose.extended.template.TemplateResult
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.template.TemplateComponent

import unnamed.ButtonTheme
import unnamed.Template
import unnamed.Text
import unnamed.TractorTheme
import unnamed.TemplateSelectedEvent
import unnamed.FilledButton as filledButton
import unnamed.rememberTemplateInputStateHolder

/**
 * With a null lineId the choose button does nothing. onEditingPlaceholder gets the first editing
 * value once, then again each time placeholder editing starts or stops.
 */
@Composable
fun ColumnScope.ClosedCustomerServiceWindowWhatsAppComposer(
    lineId: LineId?,
    onSendTemplate: (TemplateResult) -> Unit,
    onEditingPlaceholder: (Boolean) -> Unit = {}
) {
    var template: Template? by remember { mutableStateOf(null) }
    if (template != null) {
        // Keyed on the template, so a newly chosen template starts with no result and send stays
        // disabled until the input reports one.
        var result: TemplateResult? by remember(template) { mutableStateOf(null) }
        // A delegated state property can't be smart-cast, so the null check above is restated with
        // an assertion. Keying on template rebuilds the config only when a different template is
        // picked.
        val templateConfig = remember(template) { template!!.toTemplateConfig() }
        val templateTemplateState = rememberTemplateInputStateHolder(templateConfig)
        // A placeholder is being edited while both a component and one of its placeholders are selected
        val isEditingPlaceholder = templateTemplateState.state.editedComponent != null &&
            templateTemplateState.state.editedPlaceholder != null
        // Keyed on the boolean, so the callback runs on first composition and after that only when
        // the value flips.
        LaunchedEffect(isEditingPlaceholder) { onEditingPlaceholder(isEditingPlaceholder) }

        // fill = false lets the input shrink to its content while capping it at the space left, so
        // the send button below stays on screen.
        Box(modifier = Modifier.weight(1f, fill = false)) {
            TemplateInput(
                state = templateTemplateState,
                onUpdate = { _, templateResult -> result = templateResult },
                onClear = { template = null }
            )
        }
        // The send button is hidden while a placeholder is being edited.
        if (!isEditingPlaceholder) {
            SendTemplateButton(
                isEnabled = result != null,
                onClick = {
                    if (result != null) {
                        // The same smart-cast limit applies here, hence the assertion right after
                        // the null check.
                        onSendTemplate(result!!)
                        // Clearing the template after sending drops this branch and shows the
                        // picker again.
                        template = null
                    }
                }
            )
        }
    } else {
        NavigableModalBottomSheetHost { sheet ->
            LaunchedEffect(Unit) {
                // Collects selection events for as long as the picker branch is shown. Setting the
                // template removes this branch, which cancels the collector.
                sheet.results(TemplateSelectedEvent::class)
                    .collect {
                        template = it.template
                    }
            }

            filledButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TractorTheme.dimens.spacing.medium)
                    .padding(top = TractorTheme.dimens.spacing.small),
                theme = ButtonTheme.info().smallMedium().shape(TractorTheme.shapes.medium),
                onClick = {
                    if (lineId != null) {
                        // The sheet is opened only with a line id, since it takes a non-null one.
                        sheet.show(
                            TemplatesSimpleSheet(
                                lineId = lineId,
                                fromLineId = null
                            )
                        )
                    }
                }
            ) {
                Text(text = stringResource(R.string.whatsapp_chooseTemplate))
            }
        }

        Text(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(top = TractorTheme.dimens.spacing.medium),
            text = stringResource(R.string.whatsapp_selectTemplate),
            style = TractorTheme.typography.body,
            color = TractorTheme.colors.text.secondary
        )
    }
}

/** The send button of a filled template, under the name the composer calls it by. */
@Composable
fun TemplateSendButton(isEnabled: Boolean, onClick: () -> Unit) = SendTemplateButton(isEnabled, onClick)

/**
 * Full-width info button whose clicks are ignored unless isEnabled is true.
 */
@Composable
private fun SendTemplateButton(
    isEnabled: Boolean,
    onClick: () -> Unit
) {
    filledButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TractorTheme.dimens.spacing.medium),
        theme = ButtonTheme.info().smallMedium().shape(TractorTheme.shapes.medium),
        enabled = isEnabled,
        onClick = onClick
    ) {
        Text(text = stringResource(R.string.whatsapp_sendTemplate))
    }
}

/**
 * Builds the input config from the template's id and its components ordered by WeightComparator.
 * Bodies, footers, text headers and media headers are converted, and any other component kind is
 * dropped by mapNotNull. For example, a template with a footer, a body and one component of
 * another kind yields two config components, ordered by weight.
 */
fun Template.toTemplateConfig(): TemplateConfig =
    TemplateConfig(
        id = id.value,
        components = components
            .sortedWith(TemplateComponent.WeightComparator)
            .mapNotNull { component ->
                when (component) {
                    is TemplateComponent.Body -> TemplateConfig.Component.Body(
                        text = component.text,
                        examples = TemplateConfig.Component.TextComponent.fromExample(component.example)
                    )
                    is TemplateComponent.Footer -> TemplateConfig.Component.Footer(
                        text = component.text
                    )
                    is TemplateComponent.Header -> when (component) {
                        is TemplateComponent.Header.Media -> TemplateConfig.Component.HeaderMedia(
                            url = component.url,
                            format = component.format.toResultFormat()
                        )
                        is TemplateComponent.Header.Text -> TemplateConfig.Component.HeaderText(
                            text = component.text,
                            examples = TemplateConfig.Component.TextComponent.fromExample(component.example)
                        )
                    }
                    else -> null
                }
            }
    )

/**
 * IMAGE, VIDEO and DOCUMENT map one to one, and every other format becomes UNKNOWN.
 */
private fun TemplateComponent.Format.toResultFormat(): ResultFormat = when (this) {
    TemplateComponent.Format.IMAGE -> ResultFormat.IMAGE
    TemplateComponent.Format.VIDEO -> ResultFormat.VIDEO
    TemplateComponent.Format.DOCUMENT -> ResultFormat.DOCUMENT
    else -> ResultFormat.UNKNOWN
}
