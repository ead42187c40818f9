/*
 * No-argument callback that asks the fragment to display its internal-call-forbidden action.
 */
package com.garrotia.incall.incallfragment

internal class InCallFragmentSetupObservers17_1_4(
    private val fragment: InCallFragment
) : () -> Unit {
    override operator fun invoke() {
        fragment.displayInternalCallForbiddenAction()
    }
}
