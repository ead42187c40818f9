package unnamed

open class StringNumberParser: StringBuilderExtensions() {
  companion object {

    @JvmStatic
    fun isValidFloatingPointString(str: String): Boolean {
      var startPos = 0
      // An empty string gives -1 here, so the first loop never runs and the check returns false.
      var endPos = str.length - 1 // inclusive

      // Leading characters at or below ' ' (spaces and control characters) are skipped. A string
      // made only of them is rejected.
      while (startPos <= endPos && str[startPos] <= ' ') startPos++
      if (startPos > endPos) return false

      // The strict < keeps at least one character, so trimming from the end never passes the
      // start.
      while (startPos < endPos && str[endPos] <= ' ') endPos--

      // optional sign
      if (str[startPos] == '+' || str[startPos] == '-') startPos++

      if (startPos > endPos) return false

      // integer part
      var hasIntegerDigits = false
      var isHex = false
      if (str[startPos] == '0') {
        // a lone zero
        if (startPos + 1 > endPos) return true
        // A "0x" prefix switches to hex. For example "0x1p3" passes, but "0x1" fails because a hex
        // number must carry a 'p' exponent.
        if (str[startPos + 1].lowercaseChar() == 'x') {
          startPos += 2
          while (startPos <= endPos) {
            if (str[startPos] !in '0'..'9' && str[startPos].lowercaseChar() !in 'a'..'f') break
            hasIntegerDigits = true
            startPos++
          }
          // a hex number needs more after its integer digits
          if (startPos > endPos) return false // error
          isHex = true
        }
      }
      // For a decimal starting with "0", the zero is read again here as an ordinary digit.
      if (!isHex) {
        while (startPos <= endPos) {
          if (str[startPos] !in '0'..'9') break
          hasIntegerDigits = true
          startPos++
        }
      }

      // fraction part
      var hasFractionDigits = false
      if (startPos <= endPos && str[startPos] == '.') {
        startPos++
        while (startPos <= endPos) {
          // Fraction digits use the same base as the integer part.
          if (if (isHex) str[startPos] !in '0'..'9' && str[startPos].lowercaseChar() !in 'a'..'f' else str[startPos] !in '0'..'9') break
          hasFractionDigits = true
          startPos++
        }
      }

      // must have had at least one digit
      if (!hasIntegerDigits && !hasFractionDigits) {
        // "0x" or "0x." with no digits is rejected, not read as NaN or Infinity.
        if (isHex) return false // error
        val nan = "NaN"
        val infinity = "Infinity"

        // otherwise must be NaN or infinity
        if (endPos == startPos + nan.length - 1 && str.startsWith(nan, startPos))
          startPos += nan.length
        else if (endPos == startPos + infinity.length - 1 && str.startsWith(infinity, startPos))
          startPos += infinity.length
        else
          return false // error
        return true
      }

      // a decimal number may end here, a hex number needs an exponent
      if (startPos > endPos) return !isHex

      // exponent part
      if (startPos <= endPos && str[startPos].lowercaseChar() == if (isHex) 'p' else 'e') {
        startPos++
        if (startPos > endPos) return false // error

        // optional exponent sign
        if(str[startPos] == '+' || str[startPos] == '-') {
          startPos++
          if (startPos > endPos) return false // error
        }
        while (startPos <= endPos) {
          if (str[startPos] !in '0'..'9') break
          startPos++
        }
        if (startPos > endPos) return true
        // a single float/double suffix may follow the exponent
        if (startPos == endPos) {
          val suffix = str[startPos].lowercaseChar()
          return suffix == 'f' || suffix == 'd'
        }
        return false
      }

      // allow float-like strings of format '\d+[fFdD]' for parse-ability from a string
      if(!isHex && (str[startPos].lowercaseChar() == 'f' || str[startPos].lowercaseChar() == 'd')) {
        startPos++
      }

      return if (startPos > endPos) true else false
    }

    @JvmStatic
    fun String.toDoubleOrNull(): Double? {
      try {
        if (isValidFloatingPointString(this)) return this.toDouble()
      } catch (e: NumberFormatException) {
      }
      return null
    }

    @JvmStatic
    fun String.toFloatOrNull(): Float? {
      try {
        if (isValidFloatingPointString(this)) return this.toFloat()
      } catch (e: NumberFormatException) {
      }
      return null
    }
  }
}
