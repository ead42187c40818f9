/*
 * Recomputes a Boolean mediator as the AND of several Boolean sources, ignoring the invoked
 * argument.
 */
package com.garrotia.core.android.extensions

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

private class CombineSourcesObserver(
    private val result: MediatorLiveData<Boolean>,
    private val mutableLiveData: Array<MutableLiveData<Boolean>>
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // A source without a value yet counts as false.
        result.value = mutableLiveData.map { it.value ?: false }.reduce { bool1, bool2 -> bool1 && bool2 }
    }
}
