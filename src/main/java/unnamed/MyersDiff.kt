/*
 * Computes how an old list of oldSize items turns into a new list of newSize items with a Myers
 * middle-snake search, asking DiffCallback whether items match and reporting removes, inserts and
 * matches to it. computeDiagonals splits ranges at middle snakes on an explicit stack and collects
 * the matched diagonals, then dispatchUpdates walks them in order. findMiddleSnake alternates
 * forward and backward searches for each edit count d. Both searches share the forward and
 * backward arrays, which hold the furthest x per diagonal k, and write any snake they find through
 * setSnake.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.min

fun computeDiff(oldSize: Int, newSize: Int, cb: DiffCallback) {
    val snakes = computeDiagonals(oldSize, newSize, cb)
    dispatchUpdates(snakes, cb)
}

fun dispatchUpdates(diagonals: IntArrayStack, callback: DiffCallback) {
    var oldPos = 0
    var newPos = 0
    // each diagonal is stored as three values: end x, end y and length
    for (i in 0 until diagonals.size() step 3) {
        // remaining and end are the diagonal's start x and y, found as its end minus its length;
        // e.g. end (5, 4) with length 2 starts at (3, 2).
        val start = diagonals.get(i)
        val dStart = diagonals.get(i + 1)
        val remaining = start - diagonals.get(i + 2)
        val end = dStart - diagonals.get(i + 2)
        var count = diagonals.get(i + 2)
        // dispatch removed and inserted items before the matching run of the diagonal
        while (oldPos < remaining) {
            // Removals come before insertions for each gap, and newPos stays fixed while they are
            // reported.
            callback.remove(newPos, oldPos)
            oldPos++
        }
        while (newPos < end) {
            callback.insert(newPos)
            newPos++
        }
        while (count > 0) {
            callback.same(oldPos, newPos)
            count--
            oldPos++
            newPos++
        }
    }
}

/**
 * Splits the ranges at their middle snakes and collects the matching diagonals.
 * Instead of a recursive implementation, an explicit stack of ranges is used to avoid
 * stack overflows.
 */
fun computeDiagonals(oldSize: Int, newSize: Int, cb: DiffCallback): IntArrayStack {
    // Edit-count bound used to size every buffer; e.g. sizes 3 and 4 give (3+4+1)/2 = 4, so
    // forward and backward get 9 slots.
    val midPointDiag = (oldSize + newSize + 1) / 2
    val diagonals = IntArrayStack(midPointDiag * 3)
    val stack = IntArrayStack(midPointDiag * 4)
    stack.pushRange(0, oldSize, 0, newSize)
    /* for forward linear programming */
    val forward = CenteredIntArray.wrap(IntArray(midPointDiag * 2 + 1))
    /* for reverse linear programming */
    val backward = CenteredIntArray.wrap(IntArray(midPointDiag * 2 + 1))
    val snake = SnakeArray.wrap(IntArray(5))
    while (stack.isNotEmpty()) {
        val bottom = stack.pop()
        val top = stack.pop()
        val right = stack.pop()
        val left = stack.pop()
        if (findMiddleSnake(left, right, top, bottom, cb, forward, backward, snake)) {
            // The smaller span is the length of the matched run; e.g. a snake from (2, 1) to (5,
            // 5) spans 3 and 4, so 3 items match.
            if (min(
                    snake[2] - snake[0],
                    snake[3] - snake[1]
                ) > 0
            ) {
                SnakeArray.addDiagonal(snake, diagonals)
            }
            stack.pushRange(left, snake[0], top, snake[1])
            stack.pushRange(snake[2], right, snake[3], bottom)
        }
    }
    diagonals.sortDiagonals()
    // This zero-length diagonal at the end point makes dispatchUpdates report the removes and
    // inserts after the last match.
    diagonals.pushDiagonal(oldSize, newSize, 0)
    return diagonals
}

fun findForwardSnake(
    left: Int,
    right: Int,
    top: Int,
    bottom: Int,
    cb: DiffCallback,
    forward: IntArray,
    backward: IntArray,
    d: Int,
    output: IntArray
): Boolean {
    val delta = (right - left) - (bottom - top)
    // By the Myers parity rule, with odd delta the two searches can meet only after a forward
    // step, so only this side checks for overlap.
    val checkForSnake = (abs(delta) and 1) == 1
    var k = -d
    while (k <= d) {
        val startX: Int
        var x: Int
        // Take x+1 from diagonal k-1 (a removal) when k is d or k-1 reached at least as far as
        // k+1. Otherwise keep x from k+1 (an insertion), which is forced at k = -d.
        if (k != -d && (k == d || CenteredIntArray.get(forward, k + 1) <= CenteredIntArray.get(
                forward,
                k - 1
            ))
        ) {
            startX = CenteredIntArray.get(forward, k - 1)
            x = startX + 1
        } else {
            startX = CenteredIntArray.get(forward, k + 1)
            x = startX
        }
        // Here k = (x - left) - (y - top); e.g. left 0, top 0, x 3 and k 1 give y 2.
        var y = top + (x - left) - k
        val startY = if (d != 0 && x == startX) y - 1 else y
        while (x < right && y < bottom && cb.areItemsTheSame(x, y)
        ) {
            x++
            y++
        }
        CenteredIntArray.set(forward, k, x)
        if (checkForSnake) {
            val backwardsK = delta - k
            if (backwardsK >= -d + 1 && backwardsK <= d - 1 && CenteredIntArray.get(
                    backward,
                    backwardsK
                ) <= x
            ) {
                setSnake(
                    startX,
                    startY,
                    x,
                    y,
                    false,
                    output
                )
                return true
            }
        }
        k += 2
    }
    return false
}

fun findMiddleSnake(
    left: Int,
    right: Int,
    top: Int,
    bottom: Int,
    cb: DiffCallback,
    forward: IntArray,
    backward: IntArray,
    output: IntArray
): Boolean {
    val oldSize = right - left
    val newSize = bottom - top
    if (oldSize < 1 || newSize < 1) {
        return false
    }
    val dLimit = (oldSize + newSize + 1) / 2
    // Seeds diagonal 1 so the first round, which reads k+1 at k 0, starts forward at left and
    // backward at right.
    CenteredIntArray.set(forward, 1, left)
    CenteredIntArray.set(backward, 1, right)
    for (d in 0 until dLimit) {
        if (findForwardSnake(
                left,
                right,
                top,
                bottom,
                cb,
                forward,
                backward,
                d,
                output
            )
        ) {
            return true
        }
        if (findBackwardSnake(
                left,
                right,
                top,
                bottom,
                cb,
                forward,
                backward,
                d,
                output
            )
        ) {
            return true
        }
    }
    return false
}

fun findBackwardSnake(
    left: Int,
    right: Int,
    top: Int,
    bottom: Int,
    cb: DiffCallback,
    forward: IntArray,
    backward: IntArray,
    d: Int,
    output: IntArray
): Boolean {
    val delta = (right - left) - (bottom - top)
    val checkForSnake = (delta and 1) == 0
    var k = -d
    while (k <= d) {
        val startX: Int
        var x: Int
        if (k != -d && (k == d || CenteredIntArray.get(
                backward,
                k + 1
            ) >= CenteredIntArray.get(backward, k - 1))
        ) {
            startX = CenteredIntArray.get(backward, k - 1)
            x = startX - 1
        } else {
            startX = CenteredIntArray.get(backward, k + 1)
            x = startX
        }
        // Backward k counts from the bottom-right corner: k = (right - x) - (bottom - y); e.g.
        // right 5, bottom 4, x 3 and k 1 give y 3.
        var y = bottom - (right - x - k)
        val startY = if (d != 0 && x == startX) {
            y + 1
        } else {
            y
        }
        while (x > left && y > top && cb.areItemsTheSame(x - 1, y - 1)) {
            x--
            y--
        }
        CenteredIntArray.set(backward, k, x)
        if (checkForSnake) {
            val backwardsK = delta - k
            // The forward round for this d has already filled -d..d, so the whole range is
            // compared. Forward reaching at or past this x means the paths overlap.
            if (backwardsK >= -d && backwardsK <= d && CenteredIntArray.get(
                    forward,
                    backwardsK
                ) >= x
            ) {
                setSnake(x, y, startX, startY, true, output)
                return true
            }
        }
        k += 2
    }
    return false
}

fun setSnake(x: Int, y: Int, u: Int, v: Int, reverse: Boolean, output: IntArray) {
    if (output.size < 5) {
        return
    }
    output[0] = x
    output[1] = y
    output[2] = u
    output[3] = v
    output[4] = if (reverse) 1 else 0
}

fun swap(arr: IntArray, i: Int, j: Int) {
    swapElements(arr, i, j)
}

fun swapElements(arr: IntArray, i: Int, j: Int) {
    val temp = arr[i]
    arr[i] = arr[j]
    arr[j] = temp
}
