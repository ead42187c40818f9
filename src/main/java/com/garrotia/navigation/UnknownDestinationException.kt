/*
 * Exception reporting a destination name that matches no known destination.
 */
package com.garrotia.navigation

class UnknownDestinationException(destination: String) :
    Exception("The given destination {$destination} doesn't exist")
