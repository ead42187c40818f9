/*
 * Builds a summary string counting attachments per supported extension.
 */
@file:JvmName("MediaKt")

package com.garrotia.entity.conversation

import com.garrotia.entity.workspace.Attachment

/**
 * This order sets the key order of the output; matching is case-sensitive, and a name without a
 * dot counts in full as its extension.
 */
val supportedExtensions = listOf("pdf", "jpg", "jpeg", "png", "gif")

// Counts attachments per supported extension, formatted as "{pdf:0, jpg:2, ...}"
fun List<Attachment>.computeAttachmentsFormat(): String =
    groupBy { it.name.substringAfterLast(".") }
        .mapValues { it.value.size }
        .run {
            // Re-keys by supported extension, dropping the rest and filling 0: [a.png, b.png,
            // c.txt] gives {pdf:0, jpg:0, jpeg:0, png:2, gif:0}.
            supportedExtensions.associateWith { extension ->
                this[extension] ?: 0
            }
        }
        .entries
        .joinToString(
            prefix = "{",
            postfix = "}"
        ) { it.key + ":" + it.value }
