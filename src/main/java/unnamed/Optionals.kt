package unnamed

import com.apollographql.apollo.api.Optional

/**
 * Wraps a value as a GraphQL input: present when it is not null, absent (left out of the request)
 * when it is null.
 */
fun <T> T?.toOptional(): Optional<T> = Optional.presentIfNotNull(this)
