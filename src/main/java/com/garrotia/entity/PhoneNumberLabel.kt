/*
 * Three labels for a phone number, with ordinals MAIN 0, OTHER 1 and LOCAL 2.
 */
package com.garrotia.entity

enum class PhoneNumberLabel {
    MAIN,
    OTHER,
    LOCAL,
}
