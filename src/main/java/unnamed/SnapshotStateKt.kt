/*
 * Builds Compose snapshot state. State lists can start empty, from varargs, or from a collection.
 * mutableStateOf creates its holder through ValueHolderFactory, with structural equality as the
 * default policy.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.structuralEqualityPolicy

fun <T : Any?> mutableStateListOf(): SnapshotStateList<T> = SnapshotStateList<T>()

fun <T : Any?> mutableStateListOf(vararg elements: T): SnapshotStateList<T> =
    SnapshotStateList<T>().apply { addAll(elements.toList()) }

public fun <T : Any?> mutableStateOf(
    value: T,
    policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy(),
): MutableState<T> = ValueHolderFactory.create(value, policy)

/**
 * remember keeps one state per call site, and apply writes the newest value on every
 * recomposition, so code reading the state later sees the current value.
 */
@Composable
public fun <T : Any?> rememberUpdatedState(newValue: T): State<T> =
    remember { androidx.compose.runtime.mutableStateOf(newValue) }.apply { value = newValue }

public fun <T : Any?> Collection<T>.toMutableStateList(): SnapshotStateList<T> {
    val result = SnapshotStateList<T>()
    result.addAll(this)
    return result
}
