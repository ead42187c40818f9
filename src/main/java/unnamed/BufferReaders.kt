package unnamed

public fun ReadableBuffer.readShort(): Short {
	// The fast path needs strictly more than two bytes past pos. With exactly two left, the
	// segment path does the read.
	if (limit - pos > 2) {
		val s = buffer.getShort(pos)
		pos += 2
		return s
	}

	return readShortSlow()
}

@PublishedApi
internal fun ReadableBuffer.readShortSlow(): Short {
	// Throws when no segment can supply two bytes. The segment is compacted only after the value
	// is read.
	val segment = writableSegment(2) ?: throwNotEnoughBytes(2)
	return SegmentPrimitives.readShort(segment).also {
		compactSegment(segment)
	}
}

/** Removes four bytes from this buffer, interprets them as a 32-bit signed integer, and returns the value. */
public fun ReadableBuffer.readInt(): Int {
	// The same strict check as readShort applies: more than four bytes must remain.
	if (limit - pos > 4) {
		val value = buffer.getInt(pos)
		pos += 4
		return value
	}

	return readIntSlow()
}

@PublishedApi
internal fun ReadableBuffer.readIntSlow(): Int {
	val segment = writableSegment(4) ?: throwNotEnoughBytes(4)
	return SegmentPrimitives.readInt(segment).also {
		compactSegment(segment)
	}
}

/** Removes eight bytes from this buffer, interprets them as a 64-bit signed integer, and returns the value. */
public fun ReadableBuffer.readLong(): Long {
	// The fast path needs more than eight bytes remaining, not eight or more.
	if (limit - pos > 8) {
		val s = buffer.getLong(pos)
		pos += 8
		return s
	}

	return readLongSlow()
}

@PublishedApi
internal fun ReadableBuffer.readLongSlow(): Long {
	val segment = writableSegment(8) ?: throwNotEnoughBytes(8)
	return SegmentPrimitives.readLong(segment).also {
		compactSegment(segment)
	}
}

/** Removes eight bytes from this buffer, interprets them as a double, and returns the value. */
public fun ReadableBuffer.readDouble(): Double {
	if (limit - pos > 8) {
		val s = buffer.getDouble(pos)
		pos += 8
		return s
	}

	return readDoubleSlow()
}

@PublishedApi
internal fun ReadableBuffer.readDoubleSlow(): Double {
	val segment = writableSegment(8) ?: throwNotEnoughBytes(8)
	return SegmentPrimitives.readDouble(segment).also {
		compactSegment(segment)
	}
}

/** Removes four bytes from this buffer, interprets them as a float, and returns the value. */
public fun ReadableBuffer.readFloat(): Float {
	if (limit - pos > 4) {
		val s = buffer.getFloat(pos)
		pos += 4
		return s
	}

	return readFloatSlow()
}

@PublishedApi
internal fun ReadableBuffer.readFloatSlow(): Float {
	val segment = writableSegment(4) ?: throwNotEnoughBytes(4)
	return SegmentPrimitives.readFloat(segment).also {
		compactSegment(segment)
	}
}
