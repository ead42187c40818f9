/*
 * On each get() call, asks the stored factory for a transport named "FIREBASE_ML_SDK" that sends
 * byte arrays with the "proto" encoding through ByteArrayTransformer.INSTANCE.
 */
package unnamed;

import com.google.firebase.inject.Provider;

public final class MlTransportProvider implements Provider {
    public final TransportFactory transportFactory;

    public MlTransportProvider(TransportFactory transportFactory) {
        this.transportFactory = transportFactory;
    }

    @Override
    public final Object get() {
        TransportFactory transportFactory = this.transportFactory;
        Encoding of = Encoding.of("proto");
        ByteArrayTransformer byteArrayTransformer = ByteArrayTransformer.INSTANCE;
        return transportFactory.getTransport("FIREBASE_ML_SDK", byte[].class, of, byteArrayTransformer);
    }
}
