/*
 * Lets comparisons be chained so that the first unequal step decides the result. A chain begins at
 * start(), which returns the EQUAL instance. EQUAL actually runs each comparison and maps its sign
 * to LESS, GREATER or itself, while the two OrderingResult singletons ignore every later step and
 * return themselves. getValue then yields -1, 0 or 1. For example, start().compareInts(1,
 * 1).compareInts(2, 5).compareInts(9, 0).getValue() is -1: the second step returns LESS and the
 * third is ignored.
 */
package unnamed;

import java.util.Comparator;

public abstract class ComparisonResult {
  public static final ComparisonResult LESS = new OrderingResult(-1);
  public static final ComparisonResult GREATER = new OrderingResult(1);
  /**
   * The only instance that compares its arguments; because it returns itself on a tie, a chain
   * stays on EQUAL until some step differs.
   */
  public static final ComparisonResult EQUAL = new ComparisonResult() {

    /**
     * Maps {@code value} to an {@code ComparisonResult} instance, depending on its sign.
     */
    public ComparisonResult forSign(int value) {
      if (value < 0) {
        return LESS;
      } else if (value > 0) {
        return GREATER;
      } else {
        return this;
      }
    }

    @Override
    public ComparisonResult compareInts(int left, int right) {
      return forSign(Integer.compare(left, right));
    }

    @Override
    public ComparisonResult compareLongs(long left, long right) {
      return forSign(Long.compare(left, right));
    }

    @Override
    public ComparisonResult compareComparables(Comparable<?> left, Comparable<?> right) {
      // Raw cast: left's compareTo receives right unchecked, so mismatched types show up as a
      // ClassCastException at run time.
      int result = ((Comparable) left).compareTo(right);
      return forSign(result);
    }

    @Override
    public <T> ComparisonResult compareWith(T left, T right, Comparator<T> comparator) {
      // Comparator results of any magnitude collapse to the three shared instances through
      // forSign.
      return forSign(comparator.compare(left, right));
    }

    @Override
    public ComparisonResult compareBooleansAscending(boolean left, boolean right) {
      // Here false orders before true, so (false, true) yields LESS.
      return forSign(Boolean.compare(left, right));
    }

    @Override
    public ComparisonResult compareBooleansDescending(boolean left, boolean right) {
      // The arguments are swapped, so true orders first and (false, true) yields GREATER.
      return forSign(Boolean.compare(right, left));
    }

    @Override
    public int getValue() {
      return 0;
    }
  };

  public static ComparisonResult less() {
    return LESS;
  }

  public static ComparisonResult greater() {
    return GREATER;
  }

  public static ComparisonResult equal() {
    return EQUAL;
  }

  /**
   * Same object as equal(), used as the first link of a chain.
   */
  public static ComparisonResult start() {
    return EQUAL;
  }

  public abstract ComparisonResult compareInts(int left, int right);

  public abstract ComparisonResult compareLongs(long left, long right);

  public abstract ComparisonResult compareComparables(Comparable<?> left, Comparable<?> right);

  public abstract <T> ComparisonResult compareWith(T left, T right, Comparator<T> comparator);

  public abstract ComparisonResult compareBooleansAscending(boolean left, boolean right);

  public abstract ComparisonResult compareBooleansDescending(boolean left, boolean right);

  public abstract int getValue();

  /**
   * Terminal state of a chain: once a step has produced LESS or GREATER, every compare method
   * returns this without invoking compareTo or the comparator.
   */
  public static final class OrderingResult extends ComparisonResult {
    public OrderingResult(int sign) {
      this.sign = sign;
    }

    /**
     * Sign reported by getValue; the shared LESS and GREATER instances use -1 and 1.
     */
    public final int sign;

    @Override
    public ComparisonResult compareInts(int left, int right) {
      return this;
    }

    @Override
    public ComparisonResult compareLongs(long left, long right) {
      return this;
    }

    @Override
    public ComparisonResult compareComparables(Comparable<?> left, Comparable<?> right) {
      return this;
    }

    @Override
    public <T> ComparisonResult compareWith(T left, T right, Comparator<T> comparator) {
      return this;
    }

    @Override
    public ComparisonResult compareBooleansAscending(boolean left, boolean right) {
      return this;
    }

    @Override
    public ComparisonResult compareBooleansDescending(boolean left, boolean right) {
      return this;
    }

    @Override
    public int getValue() {
      return sign;
    }
  }
}
