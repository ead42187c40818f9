/*
 * Formats ULong values and parses strings into unsigned numbers. The UInt and ULong parsers check
 * characters one by one and allow a single leading '+'. They return null for empty input, bad
 * digits and overflow. UByte and UShort reuse the UInt parser and add a range check, and each
 * plain parse function hands the string to fail when its OrNull form gives null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

fun ULong.toUnsignedString(radix: Int): String = unsignedLongToString(this.toLong(), checkRadix(radix))

fun String.parseUByte(): UByte = parseUByteOrNull() ?: fail(this)

fun String.parseUByteOrNull(): UByte? = parseUByteOrNullWithRadix(10)

fun String.parseUByteOrNullWithRadix(radix: Int): UByte? {
  val parsed = parseUIntOrNullWithRadix(radix)?.toInt() ?: return null
  // Example: "300" parses to UInt 300, which exceeds 255, so the result is null.
  if (parsed.toUInt() > UByte.MAX_VALUE.toUInt()) return null

  return parsed.toUByte()
}

fun String.parseUInt(): UInt = parseUIntOrNull() ?: fail(this)

fun String.parseUIntOrNull(): UInt? = parseUIntOrNullWithRadix(10)

fun String.parseUIntOrNullWithRadix(radix: Int): UInt? {
  checkRadix(radix)

  val length = this.length
  if (length == 0) return null

  val start: Int
  val firstChar = this[0]
  // Both '+' and '-' sort below '0', so "-5" and "+" give null while "+7" gives 7.
  if (firstChar < '0') {
    if (length == 1 || firstChar != '+') return null
    start = 1
  } else {
    start = 0
  }

  val uradix = radix.toUInt()
  // UInt.MAX_VALUE / 36, the limit for the largest radix
  var limitBeforeMul = 119304647u
  var result = 0u
  for (i in start until length) {
    val digit = digitOf(this[i], radix)
    if (digit < 0) return null
    // The constant is at most UInt.MAX_VALUE / radix for any radix from 2 to 36, so smaller
    // results multiply safely; the exact limit is computed only when first exceeded. Radix 10,
    // "4294967296": after nine digits, result 429496729 passes the exact limit. Multiplying gives
    // 4294967290, adding 6 wraps to 0, and the check below returns null.
    if (result > limitBeforeMul) {
      if (limitBeforeMul == 119304647u) {
        limitBeforeMul = UInt.MAX_VALUE / uradix
        if (result > limitBeforeMul) {
          return null
        }
      } else {
        return null
      }
    }
    result *= uradix
    val beforeAdding = result
    result += digit.toUInt()
    if (result < beforeAdding) return null
  }
  return result
}

fun String.parseULong(): ULong = parseULongOrNull() ?: fail(this)

fun String.parseULongOrNull(): ULong? = parseULongOrNullWithRadix(10)

fun String.parseULongOrNullWithRadix(radix: Int): ULong? {
  checkRadix(radix)

  val length = this.length
  if (length == 0) return null

  val start: Int
  val firstChar = this[0]
  if (firstChar < '0') {
    if (length == 1 || firstChar != '+') return null
    start = 1
  } else {
    start = 0
  }

  val uradix = radix.toULong()
  // ULong.MAX_VALUE / 36, the limit for the largest radix
  var limitBeforeMul = 512409557603043100uL
  var result = 0uL
  for (i in start until length) {
    val digit = digitOf(this[i], radix)
    if (digit < 0) return null
    // Same overflow scheme as the UInt parser, using 64-bit values.
    if (result > limitBeforeMul) {
      if (limitBeforeMul == 512409557603043100uL) {
        limitBeforeMul = ULong.MAX_VALUE / uradix
        if (result > limitBeforeMul) {
          return null
        }
      } else {
        return null
      }
    }
    result *= uradix
    val beforeAdding = result
    result += digit.toUInt()
    if (result < beforeAdding) return null
  }
  return result
}

fun String.parseUShort(): UShort = parseUShortOrNull() ?: fail(this)

fun String.parseUShortOrNull(): UShort? = parseUShortOrNullWithRadix(10)

fun String.parseUShortOrNullWithRadix(radix: Int): UShort? {
  val parsed = parseUIntOrNullWithRadix(radix)?.toUInt() ?: return null
  // Example: "70000" exceeds UShort.MAX_VALUE 65535 and gives null.
  if (parsed.toUInt() > UShort.MAX_VALUE.toUInt()) return null

  return parsed.toUShort()
}
