/*
 * Protocol Buffers lite message with three fields: an int version, a KeyParams params and a
 * ByteString keyValue, numbered 1 to 3. The protobuf-lite runtime drives it through dynamicMethod,
 * which supplies new instances, builders, field metadata, the shared default instance and a lazily
 * created parser. Values are written through Builder setters, which route to the static setXOf
 * helpers and from there to the instance setters. Getters read the fields directly, substituting a
 * default KeyParams when params was never set.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

/**
 * Message holding a version, key parameters and a serialized key value.
 */
public final class VersionedKeyValue extends
        GeneratedMessageLite<VersionedKeyValue, VersionedKeyValue.Builder> implements
        ProtoMessageOrBuilder {

    /**
     * Registered with GeneratedMessageLite in the static block below; dynamicMethod, parseFrom and
     * newBuilder all rely on it.
     */
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private KeyParams params_;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private ByteString keyValue_;
    private static volatile ProtoParser<VersionedKeyValue> PARSER;

    static {
        DEFAULT_INSTANCE = new VersionedKeyValue();
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, DEFAULT_INSTANCE);
    }

    public VersionedKeyValue() {
        // keyValue_ starts as the empty ByteString, so getKeyValue never returns null on a fresh
        // message; version_ starts at 0 and params_ at null.
        keyValue_ = ByteString.EMPTY;
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(final GeneratedMessageLite.MethodToInvoke method, final Object arg0, final Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new VersionedKeyValue();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // The field names are given as strings in field-number order, so renaming a field
                // means editing these strings too.
                final Object[] objects = {"version_", "params_", "keyValue_"};
                return GeneratedMessageLite.newMessageInfo(
                        VersionedKeyValue.DEFAULT_INSTANCE, "", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return VersionedKeyValue.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read inside the lock stops two threads from each creating a parser.
                ProtoParser<VersionedKeyValue> parser = VersionedKeyValue.PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        parser = VersionedKeyValue.PARSER;
                        if (parser == null) {
                            parser = (VersionedKeyValue.PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(VersionedKeyValue.DEFAULT_INSTANCE));
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Reports 1 (initialized) regardless of the field contents.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                // Nothing is memoized, so the runtime's request to store the flag is ignored.
                return null;
            }
            default:
                // Any other MethodToInvoke value is rejected.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns the same instance as getDefaultInstance.
     */
    public static VersionedKeyValue defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.r();
    }

    public static VersionedKeyValue parseFrom(
            final ByteString data,
            final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException when data is not a valid encoding of this message.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    // Class setter and getter for VersionedKeyValue field trough Builder

    public final void setParams(final KeyParams params) {
        // getClass() on a null argument throws NullPointerException, rejecting null before the
        // field is touched.
        params.getClass();
        params_ = params;
    }

    private void setKeyValue(final ByteString keyValue) {
        keyValue.getClass();
        keyValue_ = keyValue;
    }

    private void setVersion(final int version) {
        version_ = version;
    }

    public KeyParams getParams() {
        // An unset params reads as the KeyParams default instance, never as null.
        return params_ == null ? KeyParams.getDefaultInstance() : params_;
    }

    public ByteString getKeyValue() {
        return keyValue_;
    }

    public int getVersion() {
        return version_;
    }

    // Helper for builder to write data to message object.
    public static void setVersionOf(VersionedKeyValue versionedKeyValue, int value) {
        versionedKeyValue.setVersion(value);
    }

    public static void setParamsOf(VersionedKeyValue versionedKeyValue, KeyParams value) {
        versionedKeyValue.setParams(value);
    }

    public static void setKeyValueOf(VersionedKeyValue versionedKeyValue, ByteString value) {
        versionedKeyValue.setKeyValue(value);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<VersionedKeyValue, Builder> implements
            ProtoMessageOrBuilder {

        /**
         * Starts from the shared default instance.
         */
        public Builder() {
            super(VersionedKeyValue.getDefaultInstance());
        }

        public Builder setVersion(int value) {
            // Each Builder setter calls q() before writing to d through the static helper, then
            // returns this for chaining.
            q();
            VersionedKeyValue.setVersionOf(d, value);
            return this;
        }

        public Builder setParams(KeyParams value) {
            q();
            VersionedKeyValue.setParamsOf(d, value);
            return this;
        }

        public Builder setKeyValue(ByteString value) {
            q();
            VersionedKeyValue.setKeyValueOf(d, value);
            return this;
        }
    }
}
