package com.garrotia.entity.analytics

object ObjectCrudEventKey {
    /**
     * Ordinals follow CRUD order: CREATE 0, READ 1, UPDATE 2, DELETE 3.
     */
    enum class CrudAction {
        CREATE,
        READ,
        UPDATE,
        DELETE,
    }

    /**
     * SINGLE is the sole mode, so this type offers no choice.
     */
    enum class CrudActionMode {
        SINGLE,
    }

    /**
     * CALL_HISTORY and ACTIVITY_DETAIL_VIEW also appear in other enums as separate types.
     */
    enum class CrudLocation {
        PEOPLE_SECTION,
        SEARCH_RESULT,
        CALL_HISTORY,
        ACTIVITY_DETAIL_VIEW,
    }

    /**
     * TEAMMATE is also a DialingMode name, but the two types differ.
     */
    enum class CrudObjectType {
        CONTACT,
        TEAMMATE,
    }
}
