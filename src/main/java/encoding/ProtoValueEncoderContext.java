/*
 * Lets a value encoder write exactly one value for the field chosen by beginField. Each add
 * overload first calls markValueSet, then passes currentField, the value and skipDefault to the
 * encoder and returns this. beginField must run before each field, because it is what resets
 * valueSet; a second add without a new beginField throws EncodingException.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.proto.a_2;

import java.io.IOException;

public class ProtoValueEncoderContext implements ValueEncoderContext {
  /**
   * Null until beginField runs; the add methods pass it along as-is.
   */
  public FieldDescriptor currentField;
  public boolean valueSet = false;
  public boolean skipDefault = false;
  public final a_2 encoder;

  public ProtoValueEncoderContext(a_2 encoder) {
    this.encoder = encoder;
  }

  /**
   * Calling add(1) then add(2) for one field fails on the second call, so only the first value
   * reaches the encoder.
   */
  public final void markValueSet() {
    if (this.valueSet) {
      throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    } else {
      this.valueSet = true;
    }
  }

  @NonNull
  @Override
  public ValueEncoderContext add(@Nullable String value) throws IOException {
    this.markValueSet();
    encoder.d(currentField, value, skipDefault);
    return this;
  }

  /**
   * Resetting valueSet here is what permits the next add; skipDefault is kept for the add calls
   * that follow.
   */
  public void beginField(FieldDescriptor fieldDescriptor, boolean skipDefault) {
    this.valueSet = false;
    this.currentField = fieldDescriptor;
    this.skipDefault = skipDefault;
  }

  @NonNull
  @Override
  public ValueEncoderContext add(float value) throws IOException {
    this.markValueSet();
    encoder.c(currentField, value, skipDefault);
    return this;
  }

  @NonNull
  @Override
  public ValueEncoderContext add(double value) throws IOException {
    this.markValueSet();
    encoder.b(currentField, value, skipDefault);
    return this;
  }

  @NonNull
  @Override
  public ValueEncoderContext add(int value) throws IOException {
    this.markValueSet();
    encoder.f(currentField, value, skipDefault);
    return this;
  }

  @NonNull
  @Override
  public ValueEncoderContext add(long value) throws IOException {
    this.markValueSet();
    encoder.h(currentField, value, skipDefault);
    return this;
  }

  @NonNull
  @Override
  public ValueEncoderContext add(boolean value) throws IOException {
    this.markValueSet();
    encoder.j(currentField, value, skipDefault);
    return this;
  }

  @NonNull
  @Override
  public ValueEncoderContext add(@NonNull byte[] value) throws IOException {
    this.markValueSet();
    encoder.d(currentField, value, skipDefault);
    return this;
  }
}
