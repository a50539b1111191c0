/*
 * Wraps a byte array and compares instances by content. The constructor keeps the array it is
 * given, while copyOf and copyRange first allocate a new array and copy into it. fromString
 * encodes the text as UTF-8. hashCode is computed on first use and cached in hash.
 */
package app.bytes;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public final class ByteString
{
    public final byte[] data;
    // Cached hash code; 0 means not yet computed
    public volatile int hash;

    public static final ByteString EMPTY;

    static {
        EMPTY = new ByteString(new byte[0]);
    }

    public ByteString(byte[] data) {
        super();
        this.hash = 0;
        this.data = data;
    }

    public static ByteString copyOf(final byte[] array) {
        return copyRange(array, 0, array.length);
    }

    /**
     * n is the start offset in array and n2 the byte count; values out of range make
     * System.arraycopy throw IndexOutOfBoundsException.
     */
    public static ByteString copyRange(final byte[] array, final int n, final int n2) {
        final byte[] array2 = new byte[n2];
        System.arraycopy(array, n, array2, 0, n2);
        return new ByteString(array2);
    }

    public static ByteString fromString(final String s) {
        try {
            return new ByteString(s.getBytes("UTF-8"));
        }
        catch (UnsupportedEncodingException ex) {
            throw new RuntimeException("UTF-8 not supported.", ex);
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ByteString)) {
            return false;
        }
        final ByteString byteString = (ByteString)o;
        final byte[] data = this.data;
        final int length = data.length;
        final byte[] data2 = byteString.data;
        if (length != data2.length) {
            return false;
        }
        for (int i = 0; i < length; ++i) {
            if (data[i] != data2[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int n;
        if ((n = this.hash) == 0) {
            final byte[] data = this.data;
            final int length = data.length;
            // The hash is seeded with the length. For data {1, 2} it runs 2, then 2*31+1 = 63,
            // then 63*31+2 = 1955.
            int n2 = n = length;
            for (int i = 0; i < length; ++i) {
                n2 = n2 * 31 + data[i];
            }
            // 0 is reserved for "not computed"
            if ((n = n2) == 0) {
                // The empty array hashes to 0, so it is stored and returned as 1.
                n = 1;
            }
            this.hash = n;
        }
        return n;
    }

    /**
     * Copies n3 bytes, starting at offset n of this data, into array at offset n2.
     */
    public void copyTo(final byte[] array, final int n, final int n2, final int n3) {
        System.arraycopy(this.data, n, array, n2, n3);
    }

    public InputStream newInput() {
        return new ByteArrayInputStream(this.data);
    }

    public int size() {
        return this.data.length;
    }
}
