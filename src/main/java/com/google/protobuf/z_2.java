/*
 * Static helpers for null checks, hashing byte arrays, longs and booleans, UTF-8 checking and
 * decoding, and merging one message into another. It also exposes a shared zero-length byte array,
 * a buffer and a ByteString built from it, and three charsets. The nested interfaces describe
 * random-access list types and small int-keyed lookups.
 */
package com.google.protobuf;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class z_2 {
    public static final byte[] d;
    public static final ByteBuffer e;
    public static final ByteString f;

    static final Charset a;
    static final Charset b;
    static final Charset c;

    static {
        a = Charset.forName("US-ASCII");
        b = Charset.forName("UTF-8");
        c = Charset.forName("ISO-8859-1");

        // The buffer below wraps this same array, and the ByteString is built from it, so all
        // three are empty.
        d = new byte[0];
        e = ByteBuffer.wrap(d);
        f = ByteString.copyFrom(d);
    }

    public static int c(boolean b) {
        // True maps to 1231 and false to 1237; neither is zero.
        return b ? 1231 : 1237;
    }

    public static int d(byte[] bytes) {
        return e(bytes, 0, bytes.length);
    }

    static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        } else {
            return reference;
        }
    }

    /**
     * Seeds the hash with the length, then folds in the bytes through i. A zero result becomes 1,
     * so callers never get 0; for example, an empty array gives i(0, ...) = 0, which is returned
     * as 1.
     */
    static int e(byte[] bytes, int offset, int length) {
        int h = i(length, bytes, offset, length);
        return h == 0 ? 1 : h;
    }

    public static int f(long n) {
        // XORs the high 32 bits into the low 32 before truncating; for example, n = 1L << 32 gives
        // 1.
        return (int) (n ^ n >>> 32);
    }

    public static boolean g(byte[] bytes) {
        return Utf8.isValidUtf8(bytes);
    }

    static <T> T b(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /**
     * Returns a new message holding destination's fields with source merged in. buildPartial does
     * not reject missing required fields.
     */
    static Object h(Object destination, Object source) {
        // Both arguments are cast to MessageLite, so any other type throws ClassCastException.
        return ((MessageLite) destination).toBuilder().mergeFrom((MessageLite) source).buildPartial();
    }

    /**
     * Multiply-by-31 hash that starts from h. Each byte is sign-extended, so 0xFF adds -1.
     * Example: h = 2 and bytes {1, 2} give 2*31+1 = 63, then 63*31+2 = 1955.
     */
    static int i(int h, byte[] value, int offset, int length) {
        for (int i = offset; i < offset + length; ++i) {
            h = h * 31 + (int) value[i];
        }
        return h;
    }

    public interface i_2<E> extends List<E>, RandomAccess {
        boolean F();

        void m();

        i_2<E> k(int capacity);
    }

    public interface c_2 {
        int d();
    }

    public interface d_2<T extends c_2> {
        T a(int number);
    }

    public interface g_2 extends i_2<Integer> {
        void o(int value);

        int getInt(int value);

        g_2 k(int capacity);
    }

    public interface h_2 extends i_2<Long> {
    }

    public interface a_2 extends i_2<Boolean> {
    }

    public interface b_2 extends i_2<Double> {
    }

    public interface f_2 extends i_2<Float> {
    }

    public interface e_2 {
        boolean a(int value);
    }

    /**
     * The String constructor replaces malformed sequences instead of throwing.
     */
    public static String j(byte[] bytes) {
        return new String(bytes, b);
    }
}
