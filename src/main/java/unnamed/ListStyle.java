/*
 * Parses a whitespace-separated keyword list into a marker style made of shape, fill and position
 * codes. parse trims and normalizes the text, then splits it into a de-duplicated token set and
 * passes it to fromSet. fromSet combines that set with fixed keyword sets through Sets.e and maps
 * the resulting strings to integer codes. A none or auto selection overrides fill and shape. An
 * empty fill or shape selection falls back to filled or circle only when the other one is
 * non-empty.
 */
package unnamed;

import android.text.TextUtils;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Set;
import java.util.regex.Pattern;

public final class ListStyle {
  /**
   * Splits on runs of any whitespace, so several spaces or tabs between keywords count as one
   * separator.
   */
  public static final Pattern splitPattern = Pattern.compile("\\s+");
  public static final ImmutableSet<String> noneOrAutoValues =
      ImmutableSet.of("auto", "none");
  public static final ImmutableSet<String> markerShapeValues =
      ImmutableSet.of("dot", "sesame", "circle");
  public static final ImmutableSet<String> markerFillValues = ImmutableSet.of("filled", "open");
  public static final ImmutableSet<String> markerPositionValues =
      ImmutableSet.of("after", "before", "outside");

  // -1 auto, 0 none, 1 circle, 2 dot, 3 sesame
  public final int shape;
  // 0 unset, 1 filled, 2 open
  public final int fill;
  // 1 before, 2 after, -2 outside
  public final int position;

  public ListStyle(int shape, int fill, int position) {
    this.shape = shape;
    this.fill = fill;
    this.position = position;
  }

  public static ListStyle parse(String value) {
    // Null and blank input yield null rather than a default style, so callers must handle a
    // missing style.
    if (value == null) {
      return null;
    }
    value = TextNormalizer.normalize(value.trim());
    if (value.isEmpty()) {
      return null;
    }
    // copyOf drops duplicate tokens, so repeating a keyword has no extra effect.
    ListStyle style = fromSet(ImmutableSet.copyOf(TextUtils.split(value, splitPattern)));
    return style;
  }

  public static ListStyle fromSet(ImmutableSet<String> set) {
    String selectedPosition =
        CollectionUtil.firstOrDefault(Sets.e(markerPositionValues, set), "outside");
    int markerPosition;
    // Any string other than after or outside, including before, maps to 1; outside is the default
    // handed to firstOrDefault.
    switch (selectedPosition) {
      case "after":
        markerPosition = 2;
        break;
      case "outside":
        markerPosition = -2;
        break;
      case "before":
      default:
        markerPosition = 1;
        break;
    }
    Set<String> noneOrAutoSet = Sets.e(noneOrAutoValues, set);
    if (!noneOrAutoSet.isEmpty()) {
      int shape;
      // With several entries, the set's iteration order decides which one wins.
      switch (noneOrAutoSet.iterator().next()) {
        case "none":
          shape = 0;
          break;
        case "auto":
        default:
          shape = -1;
          break;
      }
      // On this path fill stays 0 (unset) and no fill or shape keywords are consulted.
      return new ListStyle(shape, 0, markerPosition);
    }
    Set<String> selectedFill = Sets.e(markerFillValues, set);
    Set<String> selectedShape = Sets.e(markerShapeValues, set);
    if (selectedFill.isEmpty() && selectedShape.isEmpty()) {
      // With neither a fill nor a shape selected, shape is -1 (the same code as auto) and fill is
      // left unset.
      return new ListStyle(-1, 0, markerPosition);
    }
    // This point is reached only when fill or shape is non-empty; for example, an empty fill
    // selection with dot selected gives fill 1 and shape 2.
    String selectedFillString = CollectionUtil.firstOrDefault(selectedFill, "filled");
    int fill;
    switch (selectedFillString) {
      case "open":
        fill = 2;
        break;
      case "filled":
      default:
        fill = 1;
        break;
    }
    String selectedShapeString = CollectionUtil.firstOrDefault(selectedShape, "circle");
    int markerShape;
    switch (selectedShapeString) {
      case "dot":
        markerShape = 2;
        break;
      case "sesame":
        markerShape = 3;
        break;
      case "circle":
      default:
        markerShape = 1;
    }
    return new ListStyle(markerShape, fill, markerPosition);
  }


}
