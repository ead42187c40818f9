/*
 * Small helpers for String, Char and ByteArray. They capitalize, take initials, hash, and strip
 * characters by regex.
 */
package com.garrotia.core.extensions

import java.security.MessageDigest
import java.text.Normalizer

fun String.capitalizeFirstChar(): String {
    return if (this.isNotEmpty())
        this[0].titlecaseChar() + this.substring(1)
    else
        this
}

/**
 * A null or empty receiver gives an empty string.
 */
fun String?.firstLetterOf(): String = this?.firstOrNull().charToString()

fun Char?.charToString(): String = this?.toString() ?: ""

/**
 * Splits on runs of whitespace and drops the empty piece that leading whitespace leaves. For
 * example, "red green blue" gives "rg", and a blank string gives "".
 */
fun String.initials(): String {
    return this.split(Regex("\\s+"))
        .filter { it.isNotEmpty() }
        .let { nameSplit ->
            when {
                nameSplit.size >= 2 -> nameSplit[0].firstLetterOf() + nameSplit[1].firstLetterOf()
                nameSplit.size == 1 -> nameSplit[0].firstLetterOf()
                else -> ""
            }
        }
}

/**
 * The no-argument toByteArray encodes UTF-8, so the result is always 64 lowercase hex characters.
 */
fun String.sha256Hex(): String {
    val bytes = this.toByteArray()
    val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
    return digest.toHex()
}

fun String.removeDiacritics(): String {
    // NFD splits an accented letter into its base letter plus a combining mark, so "é" becomes "e"
    // once the marks are removed.
    val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    return Regex("\\p{InCombiningDiacriticalMarks}+").replace(temp, "")
}

fun String.ensurePlusPrefix(): String {
    return if (this.startsWith("+")) this else "+$this"
}

fun String.removeNonWordChars(): String {
    return Regex("\\W+").replace(this, "")
}

fun String.keepDigits(): String {
    return Regex("[^0-9]").replace(this, "")
}

fun String.keepDialableChars(): String {
    return Regex("[^0-9+*#]").replace(this, "")
}

/**
 * Each byte, negative ones included, prints as exactly two lowercase hex digits.
 */
fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

fun String.beforeQuery(): String = this.substringBefore("?")
