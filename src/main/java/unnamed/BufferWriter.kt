/*
 * Writes primitives into a WriteBuffer. When there is room, each writer moves the offset forward
 * first and then puts the value at the old offset of the backing buffer. Otherwise it asks
 * writeViewProvider for a view of the needed size, writes through BufferViews and calls update.
 * Float and Double reuse the Int and Long slow paths through their raw bits.
 */
package unnamed

public fun WriteBuffer.writeShort(value: Short) {
    val offset = offset
    // Needs strictly more than 2 free bytes: with limit 10 and offset 8, 2 > 2 is false and the
    // slow path runs.
    if (limit - offset > 2) {
        setOffset(offset + 2)
        buffer.putShort(offset, value)
    } else {
        writeShortSlow(value)
    }
}

public fun WriteBuffer.writeInt(value: Int) {
    val offset = offset
    if (limit - offset > 4) {
        setOffset(offset + 4)
        buffer.putInt(offset, value)
    } else {
        writeIntSlow(value)
    }
}

public fun WriteBuffer.writeLong(value: Long) {
    val offset = offset
    if (limit - offset > 8) {
        setOffset(offset + 8)
        buffer.putLong(offset, value)
    } else {
        writeLongSlow(value)
    }
}

public fun WriteBuffer.writeFloat(value: Float) {
    val offset = offset
    if (limit - offset > 4) {
        setOffset(offset + 4)
        buffer.putFloat(offset, value)
    } else {
        writeIntSlow(value.toRawBits())
    }
}

public fun WriteBuffer.writeDouble(value: Double) {
    val offset = offset
    if (limit - offset > 8) {
        setOffset(offset + 8)
        buffer.putDouble(offset, value)
    } else {
        writeLongSlow(value.toRawBits())
    }
}

private fun WriteBuffer.writeShortSlow(value: Short) {
    BufferViews.putShort(writeViewProvider(2), value)
    update()
}

private fun WriteBuffer.writeIntSlow(value: Int) {
    BufferViews.putInt(writeViewProvider(4), value)
    update()
}

private fun WriteBuffer.writeLongSlow(value: Long) {
    BufferViews.putLong(writeViewProvider(8), value)
    update()
}
