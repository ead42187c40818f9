/*
 * Describes a time window by its offset, duration, start and end index and a looping flag, storing
 * them both here and in BaseTimeRange. Instances are immutable: withOffset returns a copy at a new
 * offset, and resolveOffset defers to the base class's positionFor.
 */
package unnamed;

public final class SeekableTimeRange extends BaseTimeRange implements TimeRange {
    public final int startIndex;
    public final int endIndex;
    public final long durationMillis;
    public final boolean isLooping;
    public final long offsetMillis;

    /**
     * For example, a start of 2000 and an end of 5000 give an offset of 2000 and a duration of
     * 3000, with both indices taken from the spec.
     */
    public SeekableTimeRange(long startMillis, long endMillis, TimeRangeSource.Spec timeRangeSpec, boolean loop) {
        // The start is passed on as the offset, and the span from start to end as the duration.
        this(startMillis, endMillis - startMillis, timeRangeSpec.startIndex, timeRangeSpec.endIndex, loop);
    }

    public SeekableTimeRange(long offsetMillis, long durationMillis, int startIndex, int endIndex, boolean isLooping) {
        super(offsetMillis, durationMillis, startIndex, endIndex, isLooping);
        this.offsetMillis = offsetMillis;
        this.durationMillis = durationMillis;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.isLooping = isLooping;
    }

    @Override
    public int getStartIndex() {
        return this.startIndex;
    }

    public SeekableTimeRange withOffset(long offset) {
        // Keeps the duration, indices and looping flag, so moving a range never changes its length
        // or index bounds.
        return new SeekableTimeRange(offset, this.durationMillis, this.startIndex, this.endIndex, this.isLooping);
    }

    @Override
    public long getDurationMillis() {
        return this.durationMillis;
    }

    @Override
    public long getOffsetMillis() {
        return this.offsetMillis;
    }

    @Override
    public long resolveOffset(long millisUntilFinished) {
        // Passes the remaining time unchanged, because the position calculation lives in
        // BaseTimeRange.
        return super.positionFor(millisUntilFinished);
    }
}
