package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;

import java.util.Set;

public final class TransportFactoryImpl implements TransportFactory {

  public final Set<Encoding> encodings;
  public final TransportContext context;
  public final TransportInternal scheduler;

  public TransportFactoryImpl(
          Set<Encoding> encodings, TransportContext context, TransportInternal scheduler) {
    this.encodings = encodings;
    this.context = context;
    this.scheduler = scheduler;
  }

  @Override
  public <T> Transport<T> getTransport(String name,
                                       Class<T> payloadType,
                                       Transformer<T, byte[]> transformer) {
    // Defaults to the "proto" encoding. If the set given to the constructor lacks it, the overload
    // below throws.
    return getTransport(name, payloadType, Encoding.of("proto"), transformer);
  }

  @Override
  public <T> Transport<T> getTransport(String name,
                                       Class<T> payloadType,
                                       Encoding encoding,
                                       Transformer<T, byte[]> transformer) {
    // Membership uses Encoding equality. Each successful call returns a new transport sharing this
    // factory's context and scheduler.
    if (encodings.contains(encoding)) {
      return new TransportImpl<T>(
          context, name, encoding, transformer, scheduler);
    }
    // Fails on the first request rather than silently sending in an unsupported encoding.
    throw new IllegalArgumentException(
        String.format(
            "%s is not supported byt this factory. Supported encodings are: %s.",
            encoding, encodings));
  }
}
