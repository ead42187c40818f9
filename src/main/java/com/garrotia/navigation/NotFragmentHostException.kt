/*
 * Exception naming a destination, its class and the required interface.
 */
package com.garrotia.navigation

class NotFragmentHostException(destination: String, clazz: String, expectedInterface: String) :
    Exception("Impossible to route {$destination} to class {$clazz} must implement the interface {$expectedInterface}")
