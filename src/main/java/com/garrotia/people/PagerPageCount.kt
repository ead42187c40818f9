/*
 * Lambda always returning 2, matching the two tabs PeopleScreenTabsContent draws.
 */
package com.garrotia.people

internal val PagerPageCount = { 2 }
