/*
 * Implements Unwrapper by casting the input to GeneratedMessageLite and returning its I() result;
 * any other input throws ClassCastException.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class ProtoUnwrapper implements Unwrapper {

  @Override
  public Object unwrap(Object wrapped) {
    GeneratedMessageLite wrappedMessageLite = ((GeneratedMessageLite) wrapped);
    return wrappedMessageLite.I();
  }
}
