package com.garrotia.startconversation.ui.component

/**
 * The keys of the dial pad, each with its digit or symbol, the letters shown under it and an
 * optional alternative symbol.
 */
enum class Key(
    val symbol: Char,
    val characters: String = "",
    val alternative: Char? = null,
) {
    /**
     * Keys without letters keep an empty caption and a null alternative.
     */
    ONE(symbol = '1'),
    TWO(symbol = '2', characters = "A B C"),
    THREE(symbol = '3', characters = "D E F"),
    FOUR(symbol = '4', characters = "G H I"),
    FIVE(symbol = '5', characters = "J K L"),
    SIX(symbol = '6', characters = "M N O"),
    SEVEN(symbol = '7', characters = "P Q R S"),
    EIGHT(symbol = '8', characters = "T U V"),
    NINE(symbol = '9', characters = "W X Y Z"),
    STAR(symbol = '*'),
    /**
     * ZERO is the only key with an alternative symbol, and its caption shows that same '+'.
     */
    ZERO(symbol = '0', characters = "+", alternative = '+'),
    POUND(symbol = '#'),
}
