/*
 * Holds one zip entry's metadata, where -1 marks an unset numeric field and null marks an absent
 * NTFS or extended timestamp. withExtendedTimes copies every field except the three extended
 * timestamps into a new instance. Each millisecond getter tries NTFS first, then extended seconds,
 * and for modification only, the DOS date and time.
 */
package unnamed

class ZipEntryMetadata(
  val canonicalPath: FilePath,
  val isDirectory: Boolean = false,
  val comment: String = "",
  val crc: Long = -1,
  val compressedSize: Long = -1,
  val size: Long = -1,
  val compressionMethod: Int = -1,
  val offset: Long = -1,
  val dosLastModifiedAtDate: Int = -1,
  val dosLastModifiedAtTime: Int = -1,
  val ntfsLastModifiedAtFiletime: Long? = null,
  val ntfsLastAccessedAtFiletime: Long? = null,
  val ntfsCreatedAtFiletime: Long? = null,
  val extendedLastModifiedAtSeconds: Int? = null,
  val extendedLastAccessedAtSeconds: Int? = null,
  val extendedCreatedAtSeconds: Int? = null,
) {
  /**
   * withExtendedTimes does not carry this mutable list over, so the copy starts with no children.
   */
  val children = mutableListOf<FilePath>()

  fun withExtendedTimes(
    extendedLastModifiedAtSeconds: Int?,
    extendedLastAccessedAtSeconds: Int?,
    extendedCreatedAtSeconds: Int?,
  ): ZipEntryMetadata {
    return ZipEntryMetadata(
      canonicalPath = canonicalPath,
      isDirectory = isDirectory,
      comment = comment,
      crc = crc,
      compressedSize = compressedSize,
      size = size,
      compressionMethod = compressionMethod,
      offset = offset,
      dosLastModifiedAtDate = dosLastModifiedAtDate,
      dosLastModifiedAtTime = dosLastModifiedAtTime,
      ntfsLastModifiedAtFiletime = ntfsLastModifiedAtFiletime,
      ntfsLastAccessedAtFiletime = ntfsLastAccessedAtFiletime,
      ntfsCreatedAtFiletime = ntfsCreatedAtFiletime,
      extendedLastModifiedAtSeconds = extendedLastModifiedAtSeconds,
      extendedLastAccessedAtSeconds = extendedLastAccessedAtSeconds,
      extendedCreatedAtSeconds = extendedCreatedAtSeconds,
    )
  }

  val createdAtMillis: Long?
    get() = when {
      ntfsCreatedAtFiletime != null -> filetimeToMillis(ntfsCreatedAtFiletime)
      // Seconds become milliseconds through a Long multiply, so 2_000_000_000 seconds yields
      // 2_000_000_000_000 ms without Int overflow.
      extendedCreatedAtSeconds != null -> extendedCreatedAtSeconds * 1_000L
      else -> null
    }

  val accessedAtMillis: Long?
    get() = when {
      ntfsLastAccessedAtFiletime != null -> filetimeToMillis(ntfsLastAccessedAtFiletime)
      extendedLastAccessedAtSeconds != null -> extendedLastAccessedAtSeconds * 1_000L
      else -> null
    }

  val lastModifiedAtMillis: Long?
    get() = when {
      ntfsLastModifiedAtFiletime != null -> filetimeToMillis(ntfsLastModifiedAtFiletime)
      extendedLastModifiedAtSeconds != null -> extendedLastModifiedAtSeconds * 1_000L
      // Only the DOS time is compared with -1, so a set time with an unset date still goes to
      // dosDateTimeToMillis.
      dosLastModifiedAtTime != -1 -> dosDateTimeToMillis(dosLastModifiedAtDate, dosLastModifiedAtTime)
      else -> null
    }
}
