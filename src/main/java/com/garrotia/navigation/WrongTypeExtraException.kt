/*
 * Exception naming a destination's extra and the type it should have.
 */
package com.garrotia.navigation

class WrongTypeExtraException(destination: String, wrongTypeExtraName: String, expectedType: String) :
    Exception("The extra {$wrongTypeExtraName} for the given destination {$destination} should be a {$expectedType}")
