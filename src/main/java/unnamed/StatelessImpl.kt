/*
 * One shared StatelessMarker instance that has no state or members.
 */
package unnamed

public object StatelessImpl : StatelessMarker
