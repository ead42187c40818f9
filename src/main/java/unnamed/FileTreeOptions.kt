/*
 * Maps a follow-links flag to shared option values: following uses an empty LinkOption array and a
 * FOLLOW_LINKS visit set, while not following uses NOFOLLOW_LINKS and an empty set.
 */
package unnamed

import java.nio.file.FileVisitOption
import java.nio.file.LinkOption

/**
 * Cached LinkOption arrays and FileVisitOption sets for following or not following symbolic links.
 */
object FileTreeOptions {
    private val NOFOLLOW_OPTIONS = arrayOf(LinkOption.NOFOLLOW_LINKS)
    private val EMPTY_OPTIONS = arrayOf<LinkOption>()
    private val NO_FOLLOW_VISIT_OPTIONS = emptySet<FileVisitOption>()
    private val FOLLOW_VISIT_OPTIONS =
        setOf(FileVisitOption.FOLLOW_LINKS)

    /**
     * An empty array is enough for following, because NIO follows links unless NOFOLLOW_LINKS is
     * given.
     */
    fun linkOptions(followLinks: Boolean): Array<LinkOption> =
        if (followLinks) EMPTY_OPTIONS else NOFOLLOW_OPTIONS

    fun visitOptions(followLinks: Boolean): Set<FileVisitOption> =
        if (followLinks) FOLLOW_VISIT_OPTIONS else NO_FOLLOW_VISIT_OPTIONS

}
