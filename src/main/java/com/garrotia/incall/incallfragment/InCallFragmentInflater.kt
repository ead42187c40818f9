/*
 * Singleton Function3 delegating to FragmentInCallBinding::inflate; invoke it with inflater,
 * optional parent and attach flag to get the binding.
 */
package com.garrotia.incall.incallfragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrotia.incall.databinding.FragmentInCallBinding
import kotlin.jvm.functions.Function3

internal object InCallFragmentInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentInCallBinding> by FragmentInCallBinding::inflate
