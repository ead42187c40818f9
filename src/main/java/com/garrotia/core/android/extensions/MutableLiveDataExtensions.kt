/*
 * Helpers for LiveData: appending to a list value, and merging two Boolean sources into one
 * mediator that emits their AND. zip keeps each source's latest value in its own Ref holder, which
 * that source's callback writes and emitConjunction then reads.
 */
package com.garrotia.core.android.extensions

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Ref

fun <T> MutableLiveData<List<T>>.postMergedValues(newValues: List<T>) {
    val current = this.value
    // A null current value posts newValues alone; otherwise, for example, [a] plus [b, c] posts
    // [a, b, c].
    postValue(current?.plus(newValues) ?: newValues)
}

fun Pair<MutableLiveData<Boolean>, MutableLiveData<Boolean>>.zip(): MutableLiveData<Boolean> {
    val (first, second) = this
    val result = MediatorLiveData<Boolean>()
    // Holders start null, so nothing is emitted until both sources have delivered; for example,
    // first=true alone emits nothing, then second=false emits false.
    val lastLiveData1Value = Ref.ObjectRef<Boolean>()
    val lastLiveData2Value = Ref.ObjectRef<Boolean>()
    result.addSource(first) {
        lastLiveData1Value.element = it
        emitConjunction(lastLiveData1Value, lastLiveData2Value, result)
    }
    result.addSource(second) {
        lastLiveData2Value.element = it
        emitConjunction(lastLiveData1Value, lastLiveData2Value, result)
    }
    return result
}

// Emits the AND of both values once each source has delivered at least one value.
private fun emitConjunction(
    firstResult: Ref.ObjectRef<Boolean>,
    secondResult: Ref.ObjectRef<Boolean>,
    result: MediatorLiveData<Boolean>
) {
    val first = firstResult.element
    val second = secondResult.element
    if (first != null && second != null) {
        result.setValue(first && second)
    }
}
