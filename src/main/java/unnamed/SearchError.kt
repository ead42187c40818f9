package unnamed

/** Why a conversation search gave no list: the search is unavailable, or it failed. */
sealed interface SearchError

data object SearchUnavailable : SearchError

data object SearchFailed : SearchError
