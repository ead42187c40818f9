/*
 * Builds an ObjectAnimator that moves a PointF property along a Path, with the public entry
 * narrowing the generic inner helper to PointF values.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public class PathAnimatorUtils {

    public static class PathAnimatorImpl {
        public static <T, V> ObjectAnimator createPathAnimator(T target, Property<T, V> property, Path path) {
            // With a null converter, the property must take PointF values directly, and the outer
            // method's signature enforces that.
            return ObjectAnimator.ofObject(target, property, null, path);
        }
    }

    public static <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF> property, Path path) {
        return PathAnimatorImpl.createPathAnimator(target, property, path);
    }
}
