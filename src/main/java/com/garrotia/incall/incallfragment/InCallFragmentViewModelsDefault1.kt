/*
 * Supplies the fragment given at construction and returns that same instance on every call.
 */
package com.garrotia.incall.incallfragment

import androidx.fragment.app.Fragment

public class InCallFragmentViewModelsDefault1(
    private val fragment: Fragment
) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
