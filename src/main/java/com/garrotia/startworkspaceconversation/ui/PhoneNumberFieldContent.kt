/*
 * Renders a phone number field as a composable body. It reads the current input through
 * inputDelegate and keeps one remembered change handler built from onPhoneNumberChanged and
 * inputDelegate. It picks a dark or light field style from the current theme and hands all of
 * these, with onCountryClicked, to PhoneNumberField. When the changed flags report nothing new and
 * the composer is skipping, the whole body is skipped instead.
 */
package com.garrotia.startworkspaceconversation.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.garrotia.design.compose.extended.textfield.phone.number.PhoneNumberFieldKt
import unnamed.FieldStyle
import unnamed.PhoneNumberInput
import unnamed.ThemeProvider
import unnamed.Vf1

@Suppress("ktlint:standard:function-naming")
internal class PhoneNumberFieldContent(
    private val onPhoneNumberChanged: (String, Boolean) -> Unit,
    private val inputDelegate: Vf1<PhoneNumberInput>,
    private val onCountryClicked: () -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body runs unless the low two bits of changed equal 0x2 while composer.skipping is
        // true; in that case the group is skipped to its end.
        if (changed and 0x3 != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1900529209,
                    changed,
                    -1,
                    "com.garrotia.startworkspaceconversation.ui.StartWorkspaceConversationScreen.UI.<anonymous>.<anonymous> (StartWorkspaceConversationScreen.kt:257)"
                )
            }
            val input = StartWorkspaceConversationScreen.getInput(inputDelegate)
            composer.W(1933703472)
            // Using or rather than || makes both V calls run on every pass, even when the first
            // one already returns true.
            val callbacksChanged = composer.V(onPhoneNumberChanged) or composer.V(inputDelegate)
            // Reuse the remembered change handler unless its captured values changed
            var onPhoneNumberChange: Any? = composer.rememberedValue()
            // Composer.Empty means no handler has been stored yet, as on the first composition.
            if (callbacksChanged || onPhoneNumberChange === Composer.Empty) {
                onPhoneNumberChange = PhoneNumberChangeHandler(onPhoneNumberChanged, inputDelegate)
                composer.updateRememberedValue(onPhoneNumberChange)
            }
            composer.Q()
            // A dark theme selects FieldStyle.dark and any other theme selects FieldStyle.light;
            // each branch passes its own key to W before building the style, and one Q follows
            // both.
            val themedStyle =
                if (ThemeProvider.INSTANCE.getTheme(composer, ThemeProvider.stability).isDark()) {
                    composer.W(1933712214)
                    FieldStyle.dark(composer, 6)
                } else {
                    composer.W(1933713526)
                    FieldStyle.light(composer, 6)
                }
            val fieldStyle = themedStyle.resolve(true, composer, 6, 0)
            composer.Q()
            // rememberedValue returns Any?, so the stored handler is cast to the callback type
            // that PhoneNumberField takes.
            PhoneNumberFieldKt.PhoneNumberField(
                input,
                null,
                onPhoneNumberChange as (PhoneNumberInput) -> Unit,
                onCountryClicked,
                fieldStyle,
                false,
                null,
                0L,
                0L,
                composer,
                0,
                482
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
