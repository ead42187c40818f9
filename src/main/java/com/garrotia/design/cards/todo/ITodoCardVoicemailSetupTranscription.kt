/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.garrotia.design.cards.todo

import kotlin.jvm.internal.Lambda

internal object ITodoCardVoicemailSetupTranscription : Lambda<Unit>(0), () -> Unit {
        override fun invoke() {
            // no-op
        }
    }
