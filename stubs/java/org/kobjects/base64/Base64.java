/* A small replacement (not the library) for the one kobjects member the app calls: Base64.encode. */
package org.kobjects.base64;

public class Base64 {

    /** Standard Base64 of the bytes, on one line. */
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
