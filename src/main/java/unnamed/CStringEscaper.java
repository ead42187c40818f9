/*
 * Escapes bytes into the body of a C-style string literal. Quotes and backslashes get a backslash
 * prefix, and printable ASCII passes through unchanged. Any other byte not handled by the switch
 * becomes a three-digit octal escape. Strings are first encoded as UTF-8, and raw ByteStrings are
 * wrapped in a ByteSequence adapter, so both entry points share escapeSequence.
 */
package unnamed;

import com.google.protobuf.ByteString;

public final class CStringEscaper {

  /**
   * Minimal read-only byte view, so escapeSequence can walk any source; valid indexes run from 0
   * to size() - 1.
   */
  public interface ByteSequence {
    byte byteAt(int index);
    int size();
  }

  /**
   * Non-ASCII characters expand to one octal escape per UTF-8 byte, e.g. "é" becomes \303\251.
   */
  public static String escapeString(String string) {
    return escapeByteString(ByteString.copyFromUtf8(string));
  }

  public static String escapeByteString(final ByteString byteString) {
    ByteSequence byteSequence = new ByteSequence() {

      @Override
      public byte byteAt(int index) {
        return byteString.byteAt(index);
      }

      @Override
      public int size() {
        return byteString.size();
      }

    };
    return escapeSequence(byteSequence);
  }

  public static String escapeSequence(ByteSequence byteSequence) {
    // The capacity is only a starting hint; octal escapes can make the output up to four times the
    // byte count.
    StringBuilder result = new StringBuilder(byteSequence.size());
    for (int i = 0; i < byteSequence.size(); i++) {
      byte ch = byteSequence.byteAt(i);
      switch (ch) {
        case '\"':
          result.append("\\\"");
          break;
        case '\'':
          result.append("\\\'");
          break;
        case '\\':
          result.append("\\\\");
          break;
        case '\b':
          result.append("");
          break;
        case '\f':
          result.append("");
          break;
        case '\n':
          result.append("");
          break;
        case '\r':
          result.append("");
          break;
        case '\t':
          result.append("");
          break;
        case 11:
          result.append("");
          break;
        case 7:
          result.append("");
          break;
        default:
          // Bytes are signed, so every value from 0x80 upward is negative and fails this range
          // check; 0x7F also fails it, and all of these fall through to octal.
          if (ch >= ' ' && ch <= '~') {
            result.append((char) ch);
          } else {
            result.append('\\');
            // Three octal digits are taken from the low eight bits. The int promotion of a
            // negative byte sign-extends, but the masks keep only bits 7-6, 5-3 and 2-0, so byte
            // -1 yields digits 3, 7, 7 and prints \377, while byte 1 prints \001.
            result.append((char)('0' + (ch >>> 6 & 3)));
            result.append((char)('0' + (ch >>> 3 & 7)));
            result.append((char)('0' + (ch & 7)));
          }
          break;
      }
    }
    return result.toString();
  }
}
