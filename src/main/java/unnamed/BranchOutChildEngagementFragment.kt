/*
 * Holds the data of an Apollo GraphQL fragment for an engagement branched out from a parent
 * conversation: its id, author, creation time, target line and parent conversation id. The nested
 * Author, Target2 and Line2 classes wrap further fragments, and each has hand-written value
 * equality. In every class, equals compares each property field by field, and hashCode folds the
 * same fields with a multiplier of 31. As a result, instances holding equal data are equal and
 * hash alike.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

import java.util.Date

class BranchOutChildEngagementFragment(
    val engagementId: String,
    val author: Author,
    val createdAt: Date,
    val target: Target2,
    val parentConversationID: String
) : Fragment.Data {
    class Author(
        val __typename: String,
        val engagementAuthorFragment: EngagementAuthorFragment
    ) {
        /**
         * Equal only when both __typename and the wrapped author fragment match. The identity
         * check short-circuits the case where an instance is compared with itself.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Author) return false

            if (__typename != other.__typename) return false
            if (engagementAuthorFragment != other.engagementAuthorFragment) return false

            return true
        }

        override fun hashCode(): Int {
            // Starts from the __typename hash and multiplies by 31 before adding each further
            // field, using the same fields that equals compares.
            var result = __typename.hashCode()
            result = 31 * result + engagementAuthorFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "Author(" +
                "__typename=$__typename, " +
                "engagementAuthorFragment=$engagementAuthorFragment)"
        }
    }

    class Target2(
        val line: Line2
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Target2) return false

            if (line != other.line) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashes the single field; the result variable only mirrors the shape of the other
            // hashCode methods.
            var result = line.hashCode()
            return result
        }

        override fun toString(): String {
            // Prints as Target, not Target2, so the printed text differs from the class name.
            return "Target(" +
                "line=$line)"
        }
    }

    class Line2(
        val __typename: String,
        val lineResolverFragment: LineResolverFragment
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Line2) return false

            if (__typename != other.__typename) return false
            if (lineResolverFragment != other.lineResolverFragment) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + lineResolverFragment.hashCode()
            return result
        }

        override fun toString(): String {
            return "Line(" +
                "__typename=$__typename, " +
                "lineResolverFragment=$lineResolverFragment)"
        }
    }

    /**
     * Equality covers all five properties. createdAt is compared with Date.equals, which treats
     * two dates as equal when their millisecond times match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BranchOutChildEngagementFragment) return false

        if (engagementId != other.engagementId) return false
        if (author != other.author) return false
        if (createdAt != other.createdAt) return false
        if (target != other.target) return false
        if (parentConversationID != other.parentConversationID) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same five fields in the same order that equals checks. Changing one method
        // without the other breaks the rule that equal objects must hash equally.
        var result = engagementId.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + target.hashCode()
        result = 31 * result + parentConversationID.hashCode()
        return result
    }

    override fun toString(): String {
        return "BranchOutChildEngagementFragment(" +
            "engagementId=$engagementId, " +
            "author=$author, " +
            "createdAt=$createdAt, " +
            "target=$target, " +
            "parentConversationID=$parentConversationID)"
    }
}
