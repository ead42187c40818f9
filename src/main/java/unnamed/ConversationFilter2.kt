package unnamed

/**
 * Represents the possible filters you can apply to a list of conversations.
 *
 *  -  A [MessageFilter] is a [ConversationFilter2] that applies to message properties.
 */
public sealed interface ConversationFilter2 {

   /**
    * Filters conversations to include only open ones.
    */
   public data object OpenFilter : ConversationFilter2 {

      /**
       * fromValue matches on this exact string, so changing it changes which stored or sent values
       * parse back to this filter.
       */
      override fun toString(): String = "Open"
   }

   /**
    * Filters the full list of conversations.
    */
   public data object AllFilter : ConversationFilter2 {

      override fun toString(): String = "All"
   }

   /**
    * Filters conversations that contain one or more unread messages.
    */
   public data object UnreadFilter : ConversationFilter2 {

      override fun toString(): String = "Unread"
   }

   /**
    * Filters conversations that contain one or more outbound messages.
    */
   public data object OutboundFilter : ConversationFilter2 {

      override fun toString(): String = "Outbound"
   }

   /**
    * Filters conversations that are unassigned.
    */
   public data object UnassignedFilter : ConversationFilter2 {

      override fun toString(): String = "Unassigned"
   }

   /**
    * Filters conversations assigned to the current user.
    */
   public data object AssignedToMeFilter : ConversationFilter2 {

      override fun toString(): String = "AssignedToMe"
   }

   /**
    * Represents filters that can be applied on specific message properties.
    */
   public sealed interface MessageFilter : ConversationFilter2

   /**
    * Filters conversations with SMS/MMS messages.
    */
   public data object SmsMmsFilter : MessageFilter {

      override fun toString(): String = "SmsMms"
   }

   /**
    * Filters conversations with WhatsApp messages.
    */
   public data object WhatsAppFilter : MessageFilter {

      override fun toString(): String = "WhatsApp"
   }

   /**
    * Filters conversations on all messages.
    */
   public data object AllMessagesFilter : MessageFilter {

      override fun toString(): String = "AllMessages"
   }

   /**
    * Filters conversations with messages assigned to the current user.
    */
   data object MessagesAssignedToMeFilter : MessageFilter {

      override fun toString(): String = "MessagesAssignedToMe"
   }

   /**
    * A factory to instantiate [ConversationFilter2] instances by value.
    */
   companion object ConversationFilterFactory {
      /**
       * Instantiate a [ConversationFilter2] item from its given [value].
       *
       * @param value - the [String] form of the filter
       * @return the instance of [ConversationFilter2] if one was found, or null if none were
       */
      fun fromValue(value: String): ConversationFilter2? = when (value) {
         // Each branch compares against the filter's own toString, so the key is defined once. The
         // match is case-sensitive, and any unknown string yields null.
         OpenFilter.toString() -> OpenFilter
         AllFilter.toString() -> AllFilter
         UnreadFilter.toString() -> UnreadFilter
         OutboundFilter.toString() -> OutboundFilter
         UnassignedFilter.toString() -> UnassignedFilter
         AssignedToMeFilter.toString() -> AssignedToMeFilter
         // Subtypes of MessageFilter parse from the same flat namespace, so their strings must not
         // collide with the plain filters above.
         SmsMmsFilter.toString() -> SmsMmsFilter
         WhatsAppFilter.toString() -> WhatsAppFilter
         AllMessagesFilter.toString() -> AllMessagesFilter
         // Branches are tried in order, so if two filters ever returned the same string, the first
         // branch would win. The internal filter is also reachable from here by its string.
         MessagesAssignedToMeFilter.toString() -> MessagesAssignedToMeFilter
         else -> null
      }
   }
}
