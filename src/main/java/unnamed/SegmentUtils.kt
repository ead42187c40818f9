/*
 * Walks a linked chain of segments. findLastSegment follows next links to the tail, or to the
 * segment just before CLOSED. findSegmentById moves ahead to the first live segment whose id is at
 * least the target and adds segments when the chain ends.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
public fun <N : SegmentNode<N>> findLastSegment(segment: N): N {
    var s = segment
    while (true) {
        val sNext = s.nextOrClosed()
        when {
            sNext === CLOSED -> return s
            sNext != null -> s = sNext as N
            s.isTail() -> return s
        }
    }
}

val CLOSED = StateFlowSymbol("CLOSED")

public fun <S : RefCountedSegment<S>> findSegmentById(
    segment: S,
    id: Long,
    createNewSegment: (id: Long, prev: S) -> S
): Any {
    var t = segment
    while (true) {
        if (t.id >= id && !t.isRemoved()) return SegmentResult.of(t)
        val next = t.nextOrClosed()
        t = when {
            next === CLOSED -> return SegmentResult.of(CLOSED)
            next != null -> @Suppress("UNCHECKED_CAST") (next as S)
            else -> {
                val newTail = createNewSegment(t.id + 1, t)
                // If another thread linked a segment first, the loop retries from the same t and
                // follows theirs.
                if (!t.casNext(newTail)) continue
                if (t.isRemoved()) t.cleanPrev()
                newTail
            }
        }
    }
}
