/*
 * Composable functions that draw a modal dialog with a title, a description in the theme's
 * secondary text colour, and a row of borderless buttons aligned to the end. showBaseDialog does
 * all the drawing. The destructive, informative and positive variants fix the DialogType (the
 * latter two also fix both dismiss flags to false), remap their change bits and forward to it,
 * while buttonStyleFor picks the primary button's style from the type. Each composable packs a
 * three-bit state per parameter into a dirty int, runs its body unless every slot reads unchanged,
 * and then registers a callback that calls the same function again with its current arguments.
 */
@file:JvmName("DialogKt")

package com.garrotia.design.compose.extended.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.g
import androidx.compose.runtime.Updater
import androidx.compose.ui.c
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode

import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.molecule.button.BorderlessButton
import com.garrotia.design.compose.molecule.button.ButtonStyle
import com.garrotia.design.compose.molecule.dialog.Dialog
import com.garrotia.design.compose.molecule.dialog.defaultDialogStyle

import unnamed.ComposableLambdas
import unnamed.Composables
import unnamed.DesignTheme
import unnamed.DialogButton
import unnamed.DialogScope
import unnamed.DialogStyle
import unnamed.LayoutAlignment
import unnamed.NodeApplier
import unnamed.NodeUpdater
import unnamed.RecomposeFlags
import unnamed.RowContentScope
import unnamed.RowContentScopeInstance

/**
 * Bits of defaultBits mark parameters to fill in: bit 8 makes secondaryButton null, bits 32 and 64
 * make both dismiss flags false, and bit 128 makes onDismiss an empty lambda. Bits 1, 2, 4 and 16
 * only set their slot to 6 and substitute nothing. changed holds the caller's per-parameter state
 * in three-bit slots starting at bit 1, so the title uses mask 14, the description 112, and so on
 * up to onDismiss at 29360128.
 */
fun showBaseDialog(
    titleText: String,
    descriptionText: String,
    primaryButton: DialogButton,
    secondaryButton: DialogButton?,
    type: DialogType,
    shouldDismissOnBackPress: Boolean,
    shouldDismissOnClickOutside: Boolean,
    onDismiss: (() -> Unit)?,
    composer: androidx.compose.runtime.a,
    changed: Int,
    defaultBits: Int
) {
    // From here on the function uses the object that i returns, which shadows the composer
    // parameter.
    val composer = composer.i(1990416127)
    // Each parameter's slot is filled in one of three ways. A defaulted parameter gets 6. If the
    // caller left the slot at zero, it gets the upper or lower value from T, a or D (for the
    // title, 4 or 2). Otherwise it keeps the caller's bits, which dirty already carries because it
    // starts from changed.
    var dirty: Int
    if ((defaultBits and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = changed or if (composer.T(titleText)) 4 else 2
    } else {
        dirty = changed
    }
    if ((defaultBits and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or if (composer.T(descriptionText)) 32 else 16
    }
    if ((defaultBits and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or if (composer.T(primaryButton)) 256 else 128
    }
    if ((defaultBits and 8) != 0) {
        dirty = dirty or 3072
    } else if ((changed and 7168) == 0) {
        dirty = dirty or if (composer.T(secondaryButton)) 2048 else 1024
    }
    if ((defaultBits and 16) != 0) {
        dirty = dirty or 24576
    } else if ((changed and 57344) == 0) {
        dirty = dirty or if (composer.T(type)) 16384 else 8192
    }
    if ((defaultBits and 32) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 458752) == 0) {
        dirty = dirty or if (composer.a(shouldDismissOnBackPress)) 131072 else 65536
    }
    if ((defaultBits and 64) != 0) {
        dirty = dirty or 1572864
    } else if ((changed and 3670016) == 0) {
        dirty = dirty or if (composer.a(shouldDismissOnClickOutside)) 1048576 else 524288
    }
    if ((defaultBits and 128) != 0) {
        dirty = dirty or 12582912
    } else if ((changed and 29360128) == 0) {
        dirty = dirty or if (composer.D(onDismiss)) 8388608 else 4194304
    }
    var secondary = secondaryButton
    var dismissOnBackPress = shouldDismissOnBackPress
    var dismissOnClickOutside = shouldDismissOnClickOutside
    var dismiss = onDismiss
    // 4793490 is the value 2 placed in each of the eight slots
    // (2+16+128+1024+8192+65536+524288+4194304). The mask 23967451 keeps bit 0 plus the low and
    // high bit of every slot. The body is therefore skipped only when bit 0 is clear, every slot
    // reads exactly 2, and j() returns true. Otherwise the defaults are applied and the dialog is
    // built.
    if ((dirty and 23967451) != 4793490 || !composer.j()) {
        // Defaults are substituted only on this branch. The update callback at the end passes the
        // substituted values back together with the same defaultBits, so a later run substitutes
        // them again.
        if ((defaultBits and 8) != 0) {
            secondary = null
        }
        if ((defaultBits and 32) != 0) {
            dismissOnBackPress = false
        }
        if ((defaultBits and 64) != 0) {
            dismissOnClickOutside = false
        }
        if ((defaultBits and 128) != 0) {
            dismiss = { }
        }
        // The title, description and buttons lambdas use their own skip test, mask 81 with
        // expected value 16, on the int they receive. The title is drawn with the theme's title
        // typography.
        val titleContent = ComposableLambdas.create(composer, -316412436, true) { _: DialogScope, composer2: androidx.compose.runtime.a, i: Int ->
            if ((i and 81) != 16 || !composer2.j()) {
                Text(titleText, null, 0L, null, null, 0, false, 0, null, DesignTheme.typography(composer2, DesignTheme.stable).title, composer2, 0, 510)
            } else {
                composer2.L()
            }
        }
        // The description keeps the default typography but takes its colour from the theme's
        // secondary text colour.
        val descriptionContent = ComposableLambdas.create(composer, -80242613, true) { _: DialogScope, composer2: androidx.compose.runtime.a, i: Int ->
            if ((i and 81) != 16 || !composer2.j()) {
                Text(descriptionText, null, DesignTheme.colors(composer2, DesignTheme.stable).text.secondary, null, null, 0, false, 0, null, null, composer2, 0, 1018)
            } else {
                composer2.L()
            }
        }
        // This snapshot holds secondary after defaulting, so the buttons lambda sees null when bit
        // 8 of defaultBits is set.
        val rowSecondary = secondary
        // Builds a row whose horizontal arrangement comes from the theme's regular spacing and end
        // alignment, with top alignment passed for the other axis. The A and S calls nest in
        // matched pairs (131/200, 133/199, 157/197, 159/179, 162/170, 181/189), so a button call
        // moved across one of them lands in a different nesting.
        val buttonsContent = ComposableLambdas.create(composer, 155927210, true) { _: DialogScope, composer2: androidx.compose.runtime.a, i: Int ->
            if ((i and 81) != 16 || !composer2.j()) {
                val modifierH = SizeKt.h(c.m, 0.0f, 1, null)
                val arrangement = Arrangement.a
                val spacing = DesignTheme.dimensions(composer2, DesignTheme.stable).spacing.regular
                val alignment = LayoutAlignment.Companion
                val horizontalArrangement = arrangement.o(spacing, alignment.end)
                val rowType = type
                val rowPrimary = primaryButton
                composer2.A(693286680)
                val measurePolicy = g.a(horizontalArrangement, alignment.top, composer2, 0)
                composer2.A(-1323940314)
                val keyHash = Composables.currentKeyHash(composer2, 0)
                val localMap = composer2.p()
                val companion = ComposeUiNode.n
                val constructor = companion.a()
                val content = LayoutKt.d(modifierH)
                // This applier check runs before any node is created for the row.
                if (composer2.k() !is NodeApplier<*>) {
                    Composables.invalidApplier()
                }
                composer2.H()
                if (composer2.g()) {
                    composer2.E(constructor)
                } else {
                    composer2.q()
                }
                val updater = Updater.a(composer2)
                Updater.c(updater, measurePolicy, companion.e())
                Updater.c(updater, localMap, companion.g())
                val setKeyHash = companion.b()
                // The key hash is written through r and w only when g() is true or the stored
                // value B() differs from keyHash, so an unchanged hash is not written again.
                if (updater.g() || updater.B() != keyHash) {
                    updater.r(keyHash)
                    updater.w(keyHash, setKeyHash)
                }
                content.invoke(NodeUpdater.box(NodeUpdater.create(composer2)), composer2, 0)
                composer2.A(2058660585)
                val rowScope = RowContentScopeInstance
                composer2.A(-1622470628)
                // The secondary button is emitted only when one was given, and it comes before the
                // primary in the row. Its style is always informative whatever the dialog type,
                // while the primary's style follows the type.
                if (rowSecondary != null) {
                    val secondaryStyle = ButtonStyle.informative(composer2, 8)
                    composer2.A(683759613)
                    // The click lambda is rebuilt and stored with r only when T(rowSecondary) is
                    // true or B() equals a_4.a(). Otherwise the lambda from the previous run is
                    // reused.
                    val secondaryChanged = composer2.T(rowSecondary)
                    var secondaryClick = composer2.B()
                    if (secondaryChanged || secondaryClick == androidx.compose.runtime.a.a_4.a()) {
                        secondaryClick = { rowSecondary.onClick.invoke() }
                        composer2.r(secondaryClick)
                    }
                    val onSecondaryClick = secondaryClick as () -> Unit
                    composer2.S()
                    // The button content is a Text showing the secondary button's own text.
                    BorderlessButton(null, secondaryStyle, false, onSecondaryClick, ComposableLambdas.create(composer2, 1738339485, true) { _: RowContentScope, composer3: androidx.compose.runtime.a, i6: Int ->
                        if ((i6 and 81) != 16 || !composer3.j()) {
                            Text(rowSecondary.text, null, 0L, null, null, 0, false, 0, null, null, composer3, 0, 1022)
                        } else {
                            composer3.L()
                        }
                    }, composer2, 24576, 5)
                }
                composer2.S()
                // Only the primary button's style depends on the DialogType. For example,
                // DESTRUCTIVE gives ButtonStyle.destructive.
                val primaryStyle = buttonStyleFor(rowType, composer2, 0)
                composer2.A(-1622458020)
                // Same rebuild rule as the secondary click, keyed on rowPrimary instead.
                val primaryChanged = composer2.T(rowPrimary)
                var primaryClick = composer2.B()
                if (primaryChanged || primaryClick == androidx.compose.runtime.a.a_4.a()) {
                    primaryClick = { rowPrimary.onClick.invoke() }
                    composer2.r(primaryClick)
                }
                val onPrimaryClick = primaryClick as () -> Unit
                composer2.S()
                BorderlessButton(null, primaryStyle, false, onPrimaryClick, ComposableLambdas.create(composer2, -1754748106, true) { _: RowContentScope, composer3: androidx.compose.runtime.a, i8: Int ->
                    if ((i8 and 81) != 16 || !composer3.j()) {
                        Text(rowPrimary.text, null, 0L, null, null, 0, false, 0, null, null, composer3, 0, 1022)
                    } else {
                        composer3.L()
                    }
                }, composer2, 24576, 5)
                composer2.S()
                composer2.u()
                composer2.S()
                composer2.S()
            } else {
                composer2.L()
            }
        }
        val dialogStyle = defaultDialogStyle(composer, 0)
        composer.A(-1582520814)
        // Unlike the button clicks, this test reads dirty instead of calling the composer. It is
        // true only when the onDismiss slot holds 4 (4 << 21 = 8388608). A slot of 2 (4194304) or
        // a defaulted 6 (12582912) keeps the stored lambda, unless B() equals a_4.a().
        val dismissChanged = (dirty and 29360128) == 8388608
        var rememberedDismiss = composer.B()
        if (dismissChanged || rememberedDismiss == androidx.compose.runtime.a.a_4.a()) {
            rememberedDismiss = { dismiss!!.invoke() }
            composer.r(rememberedDismiss)
        }
        val onDismissRequest = rememberedDismiss as () -> Unit
        composer.S()
        // Dialog's argument order matches this function's parameter positions 5 and 6, so the two
        // dismiss-flag slots pass through unshifted. 438 = 6+48+384 marks the three content
        // lambdas with 6. DialogStyle.stable shifted by 12 fills the style's slot 4. The trailing
        // 8 sets bit 3 of Dialog's defaultBits for the null fourth argument.
        Dialog(titleContent, descriptionContent, buttonsContent, null, dialogStyle, dismissOnBackPress, dismissOnClickOutside, onDismissRequest, composer, (DialogStyle.stable shl 12) or 438 or (458752 and dirty) or (dirty and 3670016), 8)
    } else {
        composer.L()
    }
    // When l() returns null no callback is registered. Otherwise the callback calls showBaseDialog
    // again with bit 0 added to changed through RecomposeFlags.update.
    val scope = composer.l() ?: return
    scope.updateScope { composer2: androidx.compose.runtime.a, _: Int ->
        showBaseDialog(titleText, descriptionText, primaryButton, secondary, type, dismissOnBackPress, dismissOnClickOutside, dismiss, composer2, RecomposeFlags.update(changed or 1), defaultBits)
    }
}

/**
 * Same as showBaseDialog with type fixed to DESTRUCTIVE. Bits 16, 32 and 64 of defaultBits default
 * the back-press flag, the outside-click flag and onDismiss.
 */
fun showDestructiveDialog(
    titleText: String,
    descriptionText: String,
    primaryButton: DialogButton,
    secondaryButton: DialogButton?,
    shouldDismissOnBackPress: Boolean,
    shouldDismissOnClickOutside: Boolean,
    onDismiss: (() -> Unit)?,
    composer: androidx.compose.runtime.a,
    changed: Int,
    defaultBits: Int
) {
    val composer = composer.i(340359490)
    var dirty: Int
    if ((defaultBits and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = changed or if (composer.T(titleText)) 4 else 2
    } else {
        dirty = changed
    }
    if ((defaultBits and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or if (composer.T(descriptionText)) 32 else 16
    }
    if ((defaultBits and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or if (composer.T(primaryButton)) 256 else 128
    }
    if ((defaultBits and 8) != 0) {
        dirty = dirty or 3072
    } else if ((changed and 7168) == 0) {
        dirty = dirty or if (composer.T(secondaryButton)) 2048 else 1024
    }
    if ((defaultBits and 16) != 0) {
        dirty = dirty or 24576
    } else if ((changed and 57344) == 0) {
        dirty = dirty or if (composer.a(shouldDismissOnBackPress)) 16384 else 8192
    }
    if ((defaultBits and 32) != 0) {
        dirty = dirty or 196608
    } else if ((changed and 458752) == 0) {
        dirty = dirty or if (composer.a(shouldDismissOnClickOutside)) 131072 else 65536
    }
    if ((defaultBits and 64) != 0) {
        dirty = dirty or 1572864
    } else if ((changed and 3670016) == 0) {
        dirty = dirty or if (composer.D(onDismiss)) 1048576 else 524288
    }
    var dismissOnBackPress = shouldDismissOnBackPress
    var dismissOnClickOutside = shouldDismissOnClickOutside
    var dismiss = onDismiss
    // 599186 is 2 in each of the seven slots, and the mask 2995931 keeps bit 0 plus the low and
    // high bit of each slot, as in showBaseDialog.
    if ((dirty and 2995931) != 599186 || !composer.j()) {
        if ((defaultBits and 16) != 0) {
            dismissOnBackPress = false
        }
        if ((defaultBits and 32) != 0) {
            dismissOnClickOutside = false
        }
        if ((defaultBits and 64) != 0) {
            dismiss = { }
        }
        // Slots 0 to 3 line up with showBaseDialog and pass unchanged. 24576 (6 << 12) fills slot
        // 4 for the fixed type. The back-press, outside-click and dismiss slots move up one
        // position by shifting 3 bits, for example 8192 becomes 65536 under mask 458752.
        // defaultBits is 0 because the defaults were already substituted.
        showBaseDialog(titleText, descriptionText, primaryButton, secondaryButton, DialogType.DESTRUCTIVE, dismissOnBackPress, dismissOnClickOutside, dismiss, composer, 24576 or (14 and dirty) or (dirty and 112) or (dirty and 896) or (dirty and 7168) or (458752 and (dirty shl 3)) or (3670016 and (dirty shl 3)) or (29360128 and (dirty shl 3)), 0)
    } else {
        composer.L()
    }
    val scope = composer.l() ?: return
    scope.updateScope { composer2: androidx.compose.runtime.a, _: Int ->
        showDestructiveDialog(titleText, descriptionText, primaryButton, secondaryButton, dismissOnBackPress, dismissOnClickOutside, dismiss, composer2, RecomposeFlags.update(changed or 1), defaultBits)
    }
}

/**
 * Informative variant with a single button and no secondary button. Both dismiss flags are fixed
 * to false, and only onDismiss (bit 8) can be defaulted.
 */
fun showInformativeDialog(
    titleText: String,
    descriptionText: String,
    button: DialogButton,
    onDismiss: (() -> Unit)?,
    composer: androidx.compose.runtime.a,
    changed: Int,
    defaultBits: Int
) {
    val composer = composer.i(27121152)
    var dirty: Int
    if ((defaultBits and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = changed or if (composer.T(titleText)) 4 else 2
    } else {
        dirty = changed
    }
    if ((defaultBits and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or if (composer.T(descriptionText)) 32 else 16
    }
    if ((defaultBits and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or if (composer.T(button)) 256 else 128
    }
    if ((defaultBits and 8) != 0) {
        dirty = dirty or 3072
    } else if ((changed and 7168) == 0) {
        dirty = dirty or if (composer.D(onDismiss)) 2048 else 1024
    }
    var dismiss = onDismiss
    // 1170 is 2 in each of the four slots (2+16+128+1024), tested under mask 5851.
    if ((dirty and 5851) != 1170 || !composer.j()) {
        if ((defaultBits and 8) != 0) {
            dismiss = { }
        }
        // 104 = 8+32+64 makes showBaseDialog treat the secondary button and both flags as
        // defaulted, giving null and false. onDismiss moves from slot 3 (bits 10–12) to slot 7 by
        // shifting 12 bits, which lands under mask 29360128.
        showBaseDialog(titleText, descriptionText, button, null, DialogType.INFORMATIVE, false, false, dismiss, composer, 24576 or (14 and dirty) or (dirty and 112) or (dirty and 896) or ((dirty shl 12) and 29360128), 104)
    } else {
        composer.L()
    }
    val scope = composer.l() ?: return
    scope.updateScope { composer2: androidx.compose.runtime.a, _: Int ->
        showInformativeDialog(titleText, descriptionText, button, dismiss, composer2, RecomposeFlags.update(changed or 1), defaultBits)
    }
}

/**
 * Positive variant with a primary and optional secondary button, where both dismiss flags are
 * fixed to false. Only onDismiss (bit 16) can be defaulted.
 */
fun showPositiveDialog(
    titleText: String,
    descriptionText: String,
    primaryButton: DialogButton,
    secondaryButton: DialogButton?,
    onDismiss: (() -> Unit)?,
    composer: androidx.compose.runtime.a,
    changed: Int,
    defaultBits: Int
) {
    val composer = composer.i(-1743737465)
    var dirty: Int
    if ((defaultBits and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 14) == 0) {
        dirty = changed or if (composer.T(titleText)) 4 else 2
    } else {
        dirty = changed
    }
    if ((defaultBits and 2) != 0) {
        dirty = dirty or 48
    } else if ((changed and 112) == 0) {
        dirty = dirty or if (composer.T(descriptionText)) 32 else 16
    }
    if ((defaultBits and 4) != 0) {
        dirty = dirty or 384
    } else if ((changed and 896) == 0) {
        dirty = dirty or if (composer.T(primaryButton)) 256 else 128
    }
    if ((defaultBits and 8) != 0) {
        dirty = dirty or 3072
    } else if ((changed and 7168) == 0) {
        dirty = dirty or if (composer.T(secondaryButton)) 2048 else 1024
    }
    if ((defaultBits and 16) != 0) {
        dirty = dirty or 24576
    } else if ((changed and 57344) == 0) {
        dirty = dirty or if (composer.D(onDismiss)) 16384 else 8192
    }
    var dismiss = onDismiss
    // 9362 is 2 in each of the five slots, tested under mask 46811.
    if ((dirty and 46811) != 9362 || !composer.j()) {
        if ((defaultBits and 16) != 0) {
            dismiss = { }
        }
        // 96 = 32+64 defaults only the two dismiss flags inside showBaseDialog, so a secondary
        // button passed as null stays null without bit 8. onDismiss moves from slot 4 to slot 7 by
        // shifting 9 bits.
        showBaseDialog(titleText, descriptionText, primaryButton, secondaryButton, DialogType.POSITIVE, false, false, dismiss, composer, 24576 or (14 and dirty) or (dirty and 112) or (dirty and 896) or (dirty and 7168) or ((dirty shl 9) and 29360128), 96)
    } else {
        composer.L()
    }
    val scope = composer.l() ?: return
    scope.updateScope { composer2: androidx.compose.runtime.a, _: Int ->
        showPositiveDialog(titleText, descriptionText, primaryButton, secondaryButton, dismiss, composer2, RecomposeFlags.update(changed or 1), defaultBits)
    }
}

/**
 * Maps each of the three DialogType values to the matching ButtonStyle factory, each called with
 * 8. Every branch sits in its own A/S pair with a distinct key, inside the outer pair opened at
 * the start and closed by also after the when.
 */
fun buttonStyleFor(
    dialogType: DialogType,
    composer: androidx.compose.runtime.a,
    changed: Int
): ButtonStyle {
    composer.A(-878196797)
    return when (dialogType) {
        DialogType.POSITIVE -> {
            composer.A(-434708847)
            val positiveStyle = ButtonStyle.positive(composer, 8)
            composer.S()
            positiveStyle
        }
        DialogType.DESTRUCTIVE -> {
            composer.A(-434707118)
            val destructiveStyle = ButtonStyle.destructive(composer, 8)
            composer.S()
            destructiveStyle
        }
        DialogType.INFORMATIVE -> {
            composer.A(-434705359)
            val informativeStyle = ButtonStyle.informative(composer, 8)
            composer.S()
            informativeStyle
        }
    }.also { composer.S() }
}
