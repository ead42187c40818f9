/*
 * Top-level wrappers that expose kotlinx.coroutines flow operators on this module's Flow2,
 * ValueEmitter, EventFlow, StateFlow and channel types. Each body is one call to a kotlinx flow
 * facade, to FlowContextOperators or to FlowDistinctOperators. No wrapper keeps state or adds
 * checks, so suspension, cancellation and exceptions from the called operator reach the caller
 * unchanged. The called operator, not the wrapper's name, decides the behavior.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowKt__BuildersKt
import kotlinx.coroutines.flow.FlowKt__ChannelsKt
import kotlinx.coroutines.flow.FlowKt__CollectKt
import kotlinx.coroutines.flow.FlowKt__CollectionKt
import kotlinx.coroutines.flow.FlowKt__CountKt
import kotlinx.coroutines.flow.FlowKt__DelayKt
import kotlinx.coroutines.flow.FlowKt__EmittersKt
import kotlinx.coroutines.flow.FlowKt__ErrorsKt
import kotlinx.coroutines.flow.FlowKt__LimitKt
import kotlinx.coroutines.flow.FlowKt__LogicKt
import kotlinx.coroutines.flow.FlowKt__MergeKt
import kotlinx.coroutines.flow.FlowKt__ReduceKt
import kotlinx.coroutines.flow.FlowKt__ShareKt
import kotlinx.coroutines.flow.FlowKt__TransformKt
import kotlinx.coroutines.flow.FlowKt__ZipKt
import kotlinx.coroutines.flow.SharingStarted

/**
 * The library emitAll reads the channel until it closes and cancels it when emission ends or
 * fails, so the channel can't be reused afterwards.
 */
suspend fun<T> ValueEmitter<T>.emitAllFromChannel(channel: ReceiveChannel<T>): Unit {
    return FlowKt__ChannelsKt.emitAll(this, channel)
}
fun<T> emptyFlow(): Flow2<T> {
    return FlowKt__BuildersKt.emptyFlow()
}
fun ValueEmitter<*>.checkOwnership() {
    return FlowKt__EmittersKt.b(this)
}
fun<R> Flow2<*>.transformFlow(matcher: ValueMatcher<R>): Flow2<R> {
    return FlowKt__TransformKt.filterIsInstance(this, matcher)
}
/**
 * Calls filterNotNull, which drops every null element and passes the rest through in their
 * original order.
 */
fun<T> Flow2<T>.distinctUntilChanged(): Flow2<T> {
    return FlowKt__TransformKt.filterNotNull(this)
}
suspend fun<T> Flow2<T>.first(): T {
    return FlowKt__ReduceKt.a(this)
}
suspend fun<T> Flow2<T>.firstWhere(predicate: suspend (T) -> Boolean): T {
    return FlowKt__ReduceKt.b(this, predicate)
}
suspend fun<T> Flow2<T>.single(): T {
    return FlowKt__ReduceKt.c(this)
}
suspend fun<T> Flow2<T>.singleWhere(predicate: suspend (T) -> Boolean): T {
    return FlowKt__ReduceKt.d(this, predicate)
}
fun ScopeProvider.ticker(delayMillis: Long): ReceiveChannel<Unit> {
    return FlowKt__DelayKt.e(this, delayMillis)
}
/**
 * Calls the library flow builder, so the flow is cold and block runs again from the start for each
 * collector.
 */
fun<T> channelFlow(block: suspend (ValueEmitter<T>) -> Unit): Flow2<T> {
    return FlowKt__BuildersKt.flow(block)
}
fun<T1, T2, R> zipFlows(first: Flow2<T1>, second: Flow2<T2>, transform: suspend (T1, T2) -> R): Flow2<R> {
    return FlowKt__ZipKt.d(first, second, transform)
}
fun<T> flowOf(value: T): Flow2<T> {
    return FlowKt__BuildersKt.flowOf(value)
}
fun<T> flowOfAll(vararg values: T): Flow2<T> {
    return FlowKt__BuildersKt.flowOf(*values)
}
fun<T> Flow2<T>.flowOn(context: CoroutineContext): Flow2<T> {
    return FlowContextOperators.flowOn(this, context)
}
@JvmName(name = "last") suspend fun<T> Flow2<T>.last(): T {
    return FlowKt__ReduceKt.f(this)
}
@JvmName(name = "lastOrNull") suspend fun<T> Flow2<T>.lastOrNull(): T? {
    return FlowKt__ReduceKt.g(this)
}
/**
 * Collection runs in a new coroutine of scope, and cancelling the returned Job or the scope stops
 * it.
 */
fun<T> Flow2<T>.launchIn(scope: ScopeProvider): Job {
    return FlowKt__CollectKt.launchIn(this, scope)
}
/**
 * Calls mapLatest, so when a new value arrives, a transform still running for the previous value
 * is cancelled and its result is never emitted.
 */
fun<T, R> Flow2<T>.flatMapLatest(transform: suspend (T) -> R): Flow2<R> {
    return FlowKt__MergeKt.mapLatest(this, transform)
}
fun<T> Iterable<Flow2<T>>.merge(): Flow2<T> {
    return FlowKt__MergeKt.merge(this)
}
/**
 * All flows are collected concurrently, so values from different flows interleave in arrival
 * order.
 */
fun<T> mergeAll(vararg flows: Flow2<T>): Flow2<T> {
    return FlowKt__MergeKt.merge(*flows)
}
suspend fun<T> Flow2<T>.all(predicate: suspend (T) -> Boolean): Boolean {
    return FlowKt__LogicKt.c(this, predicate)
}
/**
 * Calls onCompletion, so action runs once after the flow ends. It gets null on normal completion
 * or the failure cause, and that cause still propagates.
 */
fun<T> Flow2<T>.catchEmit(action: suspend (ValueEmitter<T>, Throwable?) -> Unit): Flow2<T> {
    return FlowKt__EmittersKt.onCompletion(this, action)
}
fun<T> Flow2<T>.onEach(action: suspend (T) -> Unit): Flow2<T> {
    return FlowKt__TransformKt.onEach(this, action)
}
fun<T> Flow2<T>.onEmit(action: suspend (ValueEmitter<T>) -> Unit): Flow2<T> {
    return FlowKt__EmittersKt.e(this, action)
}
/**
 * Calls onSubscription, so action runs for each new subscriber once it is registered and before it
 * receives shared values.
 */
fun<T> EventFlow<T>.shareIn(action: suspend (ValueEmitter<T>) -> Unit): EventFlow<T> {
    return FlowKt__ShareKt.onSubscription(this, action)
}
suspend fun<T> Flow2<T>.any(predicate: suspend (T) -> Boolean): Boolean {
    return FlowKt__LogicKt.a(this, predicate)
}
/**
 * Collection starts at once in scope, and the returned channel has to be read or cancelled to stop
 * it.
 */
fun<T> Flow2<T>.produceIn(scope: ScopeProvider): ReceiveChannel<T> {
    return FlowKt__ChannelsKt.produceIn(this, scope)
}
suspend fun<T> Flow2<T>.none(predicate: suspend (T) -> Boolean): Boolean {
    return FlowKt__LogicKt.b(this, predicate)
}
/**
 * Calls reduce, which takes no seed and starts the accumulator from the first element. For
 * example, 1, 2, 3 with addition gives 6, and an empty flow throws NoSuchElementException.
 */
suspend fun<S, T : S> Flow2<T>.fold(operation: suspend (S, T) -> S): S {
    return FlowKt__ReduceKt.reduce(this, operation)
}
fun<T> Iterable<T>.asFlow(): Flow2<T> {
    return FlowKt__BuildersKt.asFlow(this)
}
/**
 * predicate gets the cause and an attempt count that starts at 0. Returning true re-collects
 * upstream and false rethrows, so attempt < 2 allows two retries.
 */
fun<T> Flow2<T>.retryWhen(predicate: suspend (ValueEmitter<T>, Throwable, Long) -> Boolean): Flow2<T> {
    return FlowKt__ErrorsKt.retryWhen(this, predicate)
}
fun<T> MutableSharedStream<T>.asSharedFlow(): EventFlow<T> {
    return FlowKt__ShareKt.asSharedFlow(this)
}
fun<T, R> Flow2<T>.scan(initial: R, operation: suspend (R, T) -> R): Flow2<R> {
    return FlowKt__TransformKt.d(this, initial, operation)
}
fun<T> AtomicValue<T>.asStateFlow(): StateFlow<T> {
    return FlowKt__ShareKt.asStateFlow(this)
}
suspend fun<T> Flow2<T>.singleOrNull(): T? {
    return FlowKt__ReduceKt.i(this)
}
fun<T> Flow2<T>.buffer(capacity: Int, bufferOverflow: BufferOverflow): Flow2<T> {
    return FlowContextOperators.buffer(this, capacity, bufferOverflow)
}
suspend fun<T> Flow2<T>.firstOrNull(): T? {
    return FlowKt__ReduceKt.j(this)
}
fun Flow2<*>.bufferWithDefaults(capacity: Int, bufferOverflow: BufferOverflow, mask: Int, marker: Any?): Flow2<*> {
    return FlowContextOperators.bufferDefault(this, capacity, bufferOverflow, mask, marker)
}
/**
 * Subscribers see initialValue until upstream emits, and started decides when collection in scope
 * begins and ends.
 */
fun<T> Flow2<T>.stateIn(scope: ScopeProvider, started: SharingStarted, initialValue: T): StateFlow<T> {
    return FlowKt__ShareKt.stateIn(this, scope, started, initialValue)
}
fun<T> callbackFlow(block: suspend (ChannelScope<T>) -> Unit): Flow2<T> {
    return FlowKt__BuildersKt.b(block)
}
/**
 * This stateIn overload suspends until upstream's first value, which becomes the initial state, so
 * no initial value is passed.
 */
suspend fun<T> Flow2<T>.shareInScope(scope: ScopeProvider): StateFlow<T> {
    return FlowKt__ShareKt.stateIn(this, scope)
}
/**
 * Calls catch, so only exceptions from upstream reach action, which may emit fallback values.
 * Exceptions thrown downstream pass through.
 */
fun<T> Flow2<T>.catchFlow(action: suspend (ValueEmitter<T>, Throwable) -> Unit): Flow2<T> {
    return FlowKt__ErrorsKt.`catch`(this, action)
}
fun<T> Flow2<T>.take(count: Int): Flow2<T> {
    return FlowKt__LimitKt.f(this, count)
}
suspend fun<T> Flow2<T>.collectCatching(collector: ValueEmitter<T>): Throwable? {
    return FlowKt__ErrorsKt.catchImpl(this, collector)
}
fun<T> Flow2<T>.takeWhile(predicate: suspend (T) -> Boolean): Flow2<T> {
    return FlowKt__LimitKt.g(this, predicate)
}
fun<T> produceFlow(block: suspend (ChannelScope<T>) -> Unit): Flow2<T> {
    return FlowKt__BuildersKt.c(block)
}
/**
 * Adds each element to destination and returns that same instance once the flow completes.
 */
@JvmName(name = "toCollection") suspend fun<T, C : MutableCollection<in T>> Flow2<T>.toCollection(destination: C): C {
    return FlowKt__CollectionKt.toCollection(this, destination)
}
suspend fun Flow2<*>.collectAll(): Unit {
    return FlowKt__CollectKt.collect(this)
}
suspend fun<T> Flow2<T>.toList(list: MutableList<T>): List<T> {
    return FlowKt__CollectionKt.toList(this, list)
}
fun Flow2<*>.toListWithDefaults(list: MutableList<*>?, continuation: Continuation<*>, mask: Int, marker: Any?): Any? {
    return FlowKt__CollectionKt.`toList$default`(this, list, continuation, mask, marker)
}
suspend fun<T> Flow2<T>.collect(action: suspend (T) -> Unit): Unit {
    return FlowKt__CollectKt.b(this, action)
}
/**
 * Calls combine, so once all three flows have emitted, each new value from any of them triggers
 * transform with the latest values of the others.
 */
fun<T1, T2, T3, R> Flow2<T1>.zip(second: Flow2<T2>, third: Flow2<T3>, transform: suspend (T1, T2, T3) -> R): Flow2<R> {
    return FlowKt__ZipKt.combine(this, second, third, transform)
}
/**
 * Calls transformLatest, so a new upstream value cancels the block still running for the previous
 * one.
 */
fun<T, R> Flow2<T>.flatMapMerge(transform: suspend (ValueEmitter<R>, T) -> Unit): Flow2<R> {
    return FlowKt__MergeKt.transformLatest(this, transform)
}
fun<T1, T2, R> Flow2<T1>.combine(other: Flow2<T2>, transform: suspend (T1, T2) -> R): Flow2<R> {
    return FlowKt__ZipKt.c(this, other, transform)
}
fun<T> Flow2<T>.conflate(): Flow2<T> {
    return FlowContextOperators.conflate(this)
}
fun<T> ReceiveChannel<T>.consumeAsFlow(): Flow2<T> {
    return FlowKt__ChannelsKt.b(this)
}
suspend fun<T> Flow2<T>.count(): Int {
    return FlowKt__CountKt.count(this)
}
suspend fun<T> Flow2<T>.countWhere(predicate: suspend (T) -> Boolean): Int {
    return FlowKt__CountKt.count(this, predicate)
}
fun<T> Flow2<T>.debounce(timeoutMillis: Long): Flow2<T> {
    return FlowKt__DelayKt.b(this, timeoutMillis)
}
fun<T> Flow2<T>.distinct(): Flow2<T> {
    return FlowDistinctOperators.distinct(this)
}
fun<T> Flow2<T>.distinctUntilChangedWith(areEquivalent: (T, T) -> Boolean): Flow2<T> {
    return FlowDistinctOperators.distinctWith(this, areEquivalent)
}
fun<T, K> Flow2<T>.distinctBy(keySelector: (T) -> K): Flow2<T> {
    return FlowDistinctOperators.distinctBy(this, keySelector)
}
fun<T> Flow2<T>.drop(count: Int): Flow2<T> {
    return FlowKt__LimitKt.c(this, count)
}
fun<T> Flow2<T>.dropWhile(predicate: suspend (T) -> Boolean): Flow2<T> {
    return FlowKt__LimitKt.d(this, predicate)
}
/**
 * Collects flow to its end, emitting every value into this emitter in order.
 */
suspend fun<T> ValueEmitter<T>.emitAll(flow: Flow2<T>): Unit {
    return FlowKt__CollectKt.emitAll(this, flow)
}
