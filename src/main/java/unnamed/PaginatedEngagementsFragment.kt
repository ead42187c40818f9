/*
 * Carries one page of engagement results as Apollo GraphQL fragment data: the items list plus the
 * paging tokens in PageInfo. Each Item records its GraphQL __typename and one nullable field per
 * engagement fragment type; the fields are independent, so which ones are set depends on how the
 * response was parsed. All three classes define value equality, hashing and string forms by hand
 * over every property, so pages and items compare by content rather than identity.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

class PaginatedEngagementsFragment (
    val items: List<Item?>,
    val pageInfo: PageInfo
) : Fragment.Data {

    /**
     * Two pages are equal when their item lists match element by element in order, null items
     * included, and their PageInfo values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaginatedEngagementsFragment) return false
        if (items != other.items) return false
        if (pageInfo != other.pageInfo) return false

        return true
    }

    /**
     * Combines the items list hash with the page info hash using the 31 multiplier, covering
     * exactly the fields equals checks.
     */
    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + pageInfo.hashCode()
        return result
    }

    override fun toString(): String = "PaginatedEngagementsFragment(items=$items, pageInfo=$pageInfo)"

    /**
     * One entry in the page; __typename names the concrete GraphQL type, and each of the eight
     * fragment fields holds that type's data or null.
     */
    class Item(
        val __typename: String,
        val callEngagementFragment: CallEngagementFragment?,
        val messageEngagementFragment: MessageEngagementFragment?,
        val conversationClosedEngagementFragment: ClosedEngagementFragment?,
        val conversationReopenedEngagementFragment: ConversationReopenedEngagementFragment?,
        val unassignEngagementFragment: UnassignEngagementFragment?,
        val assignEngagementFragment: AssignEngagementFragment?,
        val branchOutEngagementFragment: BranchOutEngagementFragment?,
        val branchOutChildEngagementFragment: BranchOutChildEngagementFragment?
    ) {

        /**
         * Compares the type name first, then each fragment field in turn; two items whose
         * fragments are all null match when their type names do.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false
            if (__typename != other.__typename) return false
            if (callEngagementFragment != other.callEngagementFragment) return false
            if (messageEngagementFragment != other.messageEngagementFragment) return false
            if (conversationClosedEngagementFragment != other.conversationClosedEngagementFragment) return false
            if (conversationReopenedEngagementFragment != other.conversationReopenedEngagementFragment) return false
            if (unassignEngagementFragment != other.unassignEngagementFragment) return false
            if (assignEngagementFragment != other.assignEngagementFragment) return false
            if (branchOutEngagementFragment != other.branchOutEngagementFragment) return false
            if (branchOutChildEngagementFragment != other.branchOutChildEngagementFragment) return false

            return true
        }

        /**
         * Starts from the type name hash, then folds in each fragment, counting a null fragment as
         * 0.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (callEngagementFragment?.hashCode() ?: 0)
            result = 31 * result + (messageEngagementFragment?.hashCode() ?: 0)
            result = 31 * result + (conversationClosedEngagementFragment?.hashCode() ?: 0)
            result = 31 * result + (conversationReopenedEngagementFragment?.hashCode() ?: 0)
            result = 31 * result + (unassignEngagementFragment?.hashCode() ?: 0)
            result = 31 * result + (assignEngagementFragment?.hashCode() ?: 0)
            result = 31 * result + (branchOutEngagementFragment?.hashCode() ?: 0)
            result = 31 * result + (branchOutChildEngagementFragment?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Item(__typename=$__typename, callEngagementFragment=$callEngagementFragment, messageEngagementFragment=$messageEngagementFragment, conversationClosedEngagementFragment=$conversationClosedEngagementFragment, conversationReopenedEngagementFragment=$conversationReopenedEngagementFragment, unassignEngagementFragment=$unassignEngagementFragment, assignEngagementFragment=$assignEngagementFragment, branchOutEngagementFragment=$branchOutEngagementFragment, branchOutChildEngagementFragment=$branchOutChildEngagementFragment)"
    }

    /**
     * Paging cursors; nextToken and currentToken are both optional strings.
     */
    class PageInfo(
        val nextToken: String?,
        val currentToken: String?
    ) {

        /**
         * Equal only when both tokens match, with null equal to null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageInfo) return false
            if (nextToken != other.nextToken) return false
            if (currentToken != other.currentToken) return false

            return true
        }

        override fun hashCode(): Int {
            // Either token may be null and then adds 0; for example two PageInfo values with both
            // tokens null both hash to 0.
            var result = nextToken?.hashCode() ?: 0
            result = 31 * result + (currentToken?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "PageInfo(nextToken=$nextToken, currentToken=$currentToken)"
    }
}
