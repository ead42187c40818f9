/*
 * Click handler that passes the inverse of the captured isHidden to onChange.
 */
package com.garrotia.design.compose.extended.textfield

internal class RevealPasswordOnClick(
    private val onChange: (Boolean) -> Unit,
    private val isHidden: Boolean,
) : () -> Unit {
    override fun invoke() {
        onChange(!isHidden)
    }
}
