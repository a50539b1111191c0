// Stand-in for the R8-minified name (a_2) of firebase-encoders-proto's ProtobufDataEncoderContext, which
// the tree's encoding.ProtoValueEncoderContext calls; no served build has that name. It hands each field
// to the served ProtobufDataEncoderContext, which writes the protobuf bytes.
package com.google.firebase.encoders.proto;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public class a_2 {
  private final ProtobufDataEncoderContext context;

  public a_2(OutputStream output, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
      Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder) {
    context = new ProtobufDataEncoderContext(output, objectEncoders, valueEncoders, fallbackEncoder);
  }

  public a_2 d(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
    context.add(field, value, skipDefault);
    return this;
  }

  public a_2 b(FieldDescriptor field, double value, boolean skipDefault) throws IOException {
    context.add(field, value, skipDefault);
    return this;
  }

  public a_2 c(FieldDescriptor field, float value, boolean skipDefault) throws IOException {
    context.add(field, value, skipDefault);
    return this;
  }

  public a_2 f(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
    context.add(field, value, skipDefault);
    return this;
  }

  public a_2 h(FieldDescriptor field, long value, boolean skipDefault) throws IOException {
    context.add(field, value, skipDefault);
    return this;
  }

  public a_2 j(FieldDescriptor field, boolean value, boolean skipDefault) throws IOException {
    context.add(field, value, skipDefault);
    return this;
  }
}
