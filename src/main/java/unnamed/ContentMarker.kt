/*
 * Marker interface with no members; types implement it only to be tagged.
 */
package unnamed

interface ContentMarker
