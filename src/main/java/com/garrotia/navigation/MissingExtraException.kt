/*
 * Exception whose message names a destination and its missing extra.
 */
package com.garrotia.navigation

class MissingExtraException(destination: String, missingExtraName: String) :
    Exception("The given destination {$destination} require the extra {$missingExtraName}")
