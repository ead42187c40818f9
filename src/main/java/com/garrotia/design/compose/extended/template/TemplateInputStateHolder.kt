/*
 * Keeps the values a user enters into a template's placeholder fields in Compose snapshot state,
 * moves the selection to the next empty field after each entry, and builds a TemplateResult from
 * the entered values. Every write goes through setState, which replaces the whole
 * TemplateInputState, so code reading state, currentState or editionState sees the new value.
 * Counts and completeness are worked out again from the current values on each call.
 */
package com.garrotia.design.compose.extended.template

import androidx.compose.runtime.mutableStateOf
import com.garrotia.design.compose.extended.template.TemplateConfig.Component
import unnamed.TemplateInputState
import unnamed.placeholderRegex

class TemplateInputStateHolder(
    val config: TemplateConfig,
    initial: TemplateInputState,
) {

    /** Compares numerically when both keys are integers, otherwise as plain strings. */
    object MixedOrderComparator : Comparator<String> {
        /**
         * Example: 9 and 10 both parse, so 9 sorts first; 10 and a fall back to string order. Keys
         * such as 1 and 01 compare equal, so a sorted map keeps only one of them.
         */
        override fun compare(a: String, b: String): Int {
            val an = a.toIntOrNull()
            val bn = b.toIntOrNull()
            return when {
                an != null && bn != null -> an.compareTo(bn)
                else -> a.compareTo(b)
            }
        }
    }

    /**
     * Only setState assigns this, and it always assigns a new copied state.
     */
    private val inputState = mutableStateOf(initial)
    val currentState: TemplateInputState
        get() = inputState.value

    /** The current state, by the names the template input and the composers read it. */
    val state: TemplateInputState
        get() = inputState.value
    val editionState: TemplateInputState
        get() = inputState.value

    /** The number of fields still to fill. */
    val fieldCount: Int
        get() = emptyFieldCount()

    fun renderPreview(component: Component.TextComponent, values: Map<String, String?>): String {
        return placeholderRegex.replace(component.text) { match ->
            val fieldName = match.groupValues[1]
            // The entered value wins, then the component's example, then the placeholder text
            // unchanged; an empty string is not null, so it replaces the placeholder.
            values[fieldName] ?: component.examples[fieldName] ?: match.value
        }
    }

    fun setFieldValue(
        component: String,
        field: String,
        value: String?,
    ) {
        val oldState = currentState
        // Both the outer map and the component's inner map are copied, so the previous state's
        // maps stay unchanged.
        val newValues = currentState.values.toMutableMap()
        newValues[component] = (newValues[component] ?: mapOf()).toMutableMap().apply {
            put(field, value)
        }
        val updated = oldState.copy(values = newValues)
        // The next selection is computed from the updated values, so the field just set counts as
        // filled if its value is not blank.
        val (nextId, nextField) = findNextFilledField(updated, component, field)
        setState(
            currentState.copy(
                values = updated.values,
                selectedComponent = nextId,
                selectedField = nextField,
            ),
        )
    }

    private fun setState(newState: TemplateInputState) {
        inputState.value = newState
    }

    fun selectField(component: String?, field: String?) {
        setState(
            currentState.copy(
                selectedComponent = component,
                selectedField = field,
            ),
        )
    }

    /**
     * Finds the next empty field: first after [field] in its own component, then in the
     * following components, and finally wrapping around from the first component up to [field].
     */
    fun findNextFilledField(
        state: TemplateInputState,
        component: String,
        field: String,
    ): Pair<String?, String?> {
        val components = config.components
        // If the component is not found, startIdx is -1: the first step is skipped, the forward
        // pass scans every component and the wrap pass scans none.
        val startIdx = components.indexOfFirst { it.id == component }
        val startComp = components.getOrNull(startIdx)
        if (startComp is Component.TextComponent) {
            val values = state.values[component] ?: emptyMap()
            // If the field is not in the list, indexOf gives -1 and drop(0) checks every field.
            val startFieldIdx = startComp.fields.indexOf(field)
            val afterField = startComp.fields.drop(startFieldIdx + 1)
                .firstOrNull { values[it].isNullOrBlank() }
            if (afterField != null) return component to afterField
        }
        components.forEachIndexed { idx, comp ->
            if (idx > startIdx && comp is Component.TextComponent) {
                val values = state.values[comp.id] ?: emptyMap()
                val nextField = comp.fields.firstOrNull { values[it].isNullOrBlank() }
                if (nextField != null) return comp.id to nextField
            }
        }
        // The starting field itself is never checked again, so if it is the only blank one the
        // result is null to null.
        components.forEachIndexed { idx, comp ->
            if (idx <= startIdx && comp is Component.TextComponent) {
                val values = state.values[comp.id] ?: emptyMap()
                val nextField =
                    if (idx == startIdx) {
                        // Example: fields a, b, c with field b: only a is checked here, because b
                        // and c were covered by the first step.
                        comp.fields.take(comp.fields.indexOf(field)).firstOrNull { values[it].isNullOrBlank() }
                    } else {
                        comp.fields.firstOrNull { values[it].isNullOrBlank() }
                    }
                if (nextField != null) return comp.id to nextField
            }
        }
        // setFieldValue then clears the selection.
        return null to null
    }

    fun toTemplateResult(): TemplateResult {
        val allValues = currentState.values
        return TemplateResult(
            id = config.id,
            components = config.components.map { component ->
                val values = allValues[component.id] ?: emptyMap()
                when (component) {
                    is Component.HeaderText -> Text(
                        renderPreview(component, values),
                        values.toSortedMap(MixedOrderComparator).values.filterNotNull(),
                    )

                    is Component.HeaderMedia -> MediaHeaderComponent(
                        component.url,
                        component.format,
                    )

                    is Component.Footer -> TemplateResult.ResultComponent.Footer(component.text)
                    is Component.Body -> TemplateResult.ResultComponent.Body(
                        renderPreview(component, values),
                        values.toSortedMap(MixedOrderComparator).values.filterNotNull(),
                    )
                }
            },
        )
    }

    /**
     * Only text components count; media headers and footers add 0.
     */
    fun emptyFieldCount(): Int =
        config.components.sumOf { component ->
            when (component) {
                is Component.HeaderMedia -> 0
                is Component.Footer -> 0
                is Component.HeaderText,
                is Component.Body,
                -> {
                    val values = currentState.values[component.id] ?: emptyMap()
                    (component as Component.TextComponent).fields.count { values[it].isNullOrBlank() }
                }
            }
        }

    fun isComplete(): Boolean =
        config.components.all { component ->
            val values = currentState.values[component.id] ?: emptyMap()
            when (component) {
                is Component.HeaderText,
                is Component.Body,
                -> {
                    val textComp = component as Component.TextComponent
                    // Passes when the number of stored keys equals the number of fields and no
                    // stored value is blank; key names are not matched against the field names.
                    values.keys.size == textComp.fields.size && values.values.all { !it.isNullOrBlank() }
                }

                is Component.HeaderMedia,
                is Component.Footer,
                -> true
            }
        }
}
