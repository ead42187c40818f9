/*
 * Describes an immutable vector image and provides a single-use builder for it. The builder keeps
 * a stack of open groups with the root at the bottom. addGroup pushes a group, addPath appends to
 * the top group, and popGroup folds the top group into the group beneath it as a VectorGroup
 * child. build closes any groups still open, wraps the root into an ImageVector, and marks the
 * builder used so every later call throws. Each instance takes a sequential id from a synchronized
 * companion counter, but equals and hashCode ignore that id.
 */
package unnamed

import androidx.compose.ui.graphics.e

class ImageVector(
    val name: String,

    val defaultWidth: Dp,

    val defaultHeight: Dp,

    val viewportWidth: Float,

    val viewportHeight: Float,

    val root: VectorGroup,

    val tintColor: Long,

    val tintBlendMode: Int,

    val autoMirror: Boolean,

    val id: Int = nextId()
) {

    companion object {
        // The companion itself is the monitor guarding the id counter
        private val lock: Any = this

        /**
         * The post-increment returns the old value, so the first vector gets id 0, the next gets
         * 1, and so on.
         */
        private var idCounter = 0

        /**
         * Runs under the lock, so concurrent constructions never receive the same id.
         */
        fun nextId(): Int =
            synchronized(lock) {
                idCounter++
            }
    }

    class Builder constructor(
        private val name: String = "",
        private val defaultWidth: Dp,
        private val defaultHeight: Dp,
        private val viewportWidth: Float,
        private val viewportHeight: Float,
        private val tintColor: Long = ColorUtils.defaultColor(),
        private val tintBlendMode: Int = e.a.z(),
        private val autoMirror: Boolean = false
    ) {

        /**
         * Set only once build has made the vector; ensureNotBuilt checks it at the start of every
         * public operation.
         */
        private var built: Boolean = false

        /**
         * Holds the open groups with the innermost last. popGroup must not run more often than
         * addGroup, because the root has to stay underneath for currentGroup to read.
         */
        private val groupStack: ArrayList<GroupParams> = ArrayList<GroupParams>()

        /**
         * Pushed in init, and read again by build after the stack has been popped down to this
         * single element.
         */
        private var root = GroupParams()

        init {
            groupStack.pushLast(root)
        }

        private val currentGroup: GroupParams
            get() = groupStack.peekLast()

        /**
         * Opens a nested group. Later addPath calls land in it until a matching popGroup.
         */
        fun addGroup(
            name: String = "",
            rotate: Float = 0.0f,
            pivotX: Float = 0.0f,
            pivotY: Float = 0.0f,
            scaleX: Float = 1.0f,
            scaleY: Float = 1.0f,
            translationX: Float = 0.0f,
            translationY: Float = 0.0f,
            clipPathData: List<PathNode> = emptyItems
        ): Builder {
            ensureNotBuilt()
            groupStack.pushLast(
                GroupParams(
                    name, rotate, pivotX, pivotY, scaleX, scaleY,
                    translationX, translationY, clipPathData,
                )
            )
            return this
        }

        fun addPath(
            pathData: List<PathNode>,
            pathFillType: Int = defaultFillType,
            name: String = "",
            fill: Shader2? = null,
            fillAlpha: Float = 1.0f,
            stroke: Shader2? = null,
            strokeAlpha: Float = 1.0f,
            strokeLineWidth: Float = 0.0f,
            strokeLineCap: Int = defaultStrokeLineCap,
            strokeLineJoin: Int = defaultStrokeLineJoin,
            strokeLineMiter: Float = 4.0f,
            trimPathStart: Float = 0.0f,
            trimPathEnd: Float = 1.0f,
            trimPathOffset: Float = 0.0f
        ): Builder {
            ensureNotBuilt()
            // Paths attach to whichever group is on top. With no group opened, that is the root.
            currentGroup.children += VectorPath(
                name, pathData, pathFillType, fill, fillAlpha, stroke, strokeAlpha,
                strokeLineWidth, strokeLineCap, strokeLineJoin, strokeLineMiter,
                trimPathStart, trimPathEnd, trimPathOffset,
            )
            return this
        }

        private fun GroupParams.asVectorGroup(): VectorGroup =
            VectorGroup(
                name,
                rotate,
                pivotX,
                pivotY,
                scaleX,
                scaleY,
                translationX,
                translationY,
                clipPathData,
                children
            )

        /**
         * The popped group is converted first and then appended to the new top. Example:
         * addGroup(A), addPath(p), popGroup() leaves root.children = [A] with A.children = [p].
         */
        fun popGroup(): Builder {
            ensureNotBuilt()
            val group = groupStack.popLast()

            currentGroup.children += group.asVectorGroup()

            return this
        }

        fun build(): ImageVector {
            ensureNotBuilt()

            // Closes unbalanced groups automatically. With two groups still open (stack size 3),
            // two pops fold both into the root, the inner one into the outer.
            while (groupStack.size > 1) {
                popGroup()
            }

            val vector = ImageVector(
                name, defaultWidth = defaultWidth, defaultHeight = defaultHeight,
                viewportWidth = viewportWidth, viewportHeight = viewportHeight,
                root = root.asVectorGroup(),
                tintColor,
                tintBlendMode,
                autoMirror,
            )
            // Flagged only after the vector exists. From then on every method, including build,
            // throws.
            built = true
            return vector
        }

        private fun ensureNotBuilt() {
            if (built) {
                throwIllegalStateException(
                    "ImageVector.Builder is single use, create a new instance to create a new " +
                        "ImageVector"
                )
            }
        }

        /**
         * Mutable holder for one open group's settings. Children accumulate here until the group
         * is converted.
         */
        private class GroupParams(
            var name: String = "",
            var rotate: Float = 0.0f,
            var pivotX: Float = 0.0f,
            var pivotY: Float = 0.0f,
            var scaleX: Float = 1.0f,
            var scaleY: Float = 1.0f,
            var translationX: Float = 0.0f,
            var translationY: Float = 0.0f,
            var clipPathData: List<PathNode> = emptyItems,
            var children: MutableList<VectorNode> = ArrayList()
        )
    }

    /**
     * Value equality over every field except id, so two separately built identical vectors compare
     * equal. The tint color and blend mode are compared through helpers rather than ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageVector) return false

        if (name != other.name) return false
        if (defaultWidth != other.defaultWidth) return false
        if (defaultHeight != other.defaultHeight) return false
        if (viewportWidth != other.viewportWidth) return false
        if (viewportHeight != other.viewportHeight) return false
        if (root != other.root) return false
        if (!ColorUtils.equalsColor(tintColor, other.tintColor)) return false
        if (!e.E(tintBlendMode, other.tintBlendMode)) return false
        if (autoMirror != other.autoMirror) return false

        return true
    }

    /**
     * Mixes the same fields as equals, in the same order, with factor 31, so equal vectors always
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + defaultWidth.hashCode()
        result = 31 * result + defaultHeight.hashCode()
        result = 31 * result + viewportWidth.hashCode()
        result = 31 * result + viewportHeight.hashCode()
        result = 31 * result + root.hashCode()
        result = 31 * result + ColorUtils.hashColor(tintColor)
        result = 31 * result + e.F(tintBlendMode)
        result = 31 * result + autoMirror.hashCode()
        return result
    }
}
