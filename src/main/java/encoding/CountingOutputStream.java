/*
 * Output stream that drops every byte and only tallies how many were written, read through count
 * or getCount.
 */
package encoding;

import androidx.annotation.NonNull;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {

  public long count = 0L;

  @Override
  public void write(int oneByte) {
    count += 1;
  }

  @Override
  public void write(byte[] b) {
    count += b.length;
  }

  @Override
  public void write(@NonNull byte[] b, int off, int len) {
    // The off + len < 0 test catches int overflow in the sum.
    if (off < 0 || off > b.length || len < 0 || off + len > b.length || off + len < 0) {
      throw new IndexOutOfBoundsException();
    }
    count += len;
  }

  public long getCount() {
    return count;
  }
}
