package com.garrotia.people

import unnamed.SnapshotStateFactory

/**
 * Starts empty, so PeopleScreenLauncherResult ignores results until some search text is set.
 */
internal val SearchTextFactory = { SnapshotStateFactory.mutableState("") }
