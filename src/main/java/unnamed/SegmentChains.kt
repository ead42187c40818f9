/*
 * Helpers over singly linked chains of BufferCursor segments joined through next. detachNext
 * builds a copy of the chain by calling duplicate on each segment and linking the copies in the
 * same order. tail walks to the last segment. recycleAll releases every segment into a pool, and
 * totalSize sums writePosition minus readPosition across the chain.
 */
package unnamed

internal fun BufferCursor.detachNext(): BufferCursor {
    val detached = duplicate()
    // A lone segment returns just its copy; otherwise the copies of the rest are appended after
    // it.
    val next = this.next ?: return detached

    return next.relinkSegments(
        head = detached,
        prev = detached
    )
}

internal fun BufferCursor.relinkSegments(
    head: BufferCursor,
    prev: BufferCursor
): BufferCursor {
    var current: BufferCursor? = this
    var last = prev

    while (current != null) {
        val next = current.duplicate()
        last.next = next
        last = next
        current = current.next
    }

    return head
}

internal fun BufferCursor.tail(): BufferCursor {
    var current = this
    while (true) {
        val next = current.next ?: break
        current = next
    }
    return current
}

internal fun BufferCursor?.recycleAll(pool: ObjectPool<BufferCursor>) {
    var current = this
    while (current != null) {
        // The successor is taken before release, so the walk never reads the segment after it goes
        // back to the pool.
        val next = current.cleanNext()
        current.release(pool)
        current = next
    }
}

internal fun BufferCursor.totalSize(): Long =
    sumSizes(initial = 0L)

internal fun BufferCursor.sumSizes(initial: Long): Long {
    var size = initial
    var current: BufferCursor? = this
    // The receiver is non-null, so at least one segment is counted; e.g. spans of 3 and 5 give 8.
    do {
        val segment = current!!
        size += (segment.writePosition - segment.readPosition).toLong()
        current = segment.next
    } while (current != null)
    return size
}
