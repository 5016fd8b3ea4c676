/*
 * Implements the RC4 stream cipher. The key schedule permutes a 256-entry box using the password's
 * characters, and the box then yields a keystream that is XORed with the input. Because XOR is its
 * own inverse, the same call with the same password both encrypts and decrypts.
 */
package com.welrera.ads;

public abstract class Rc4Cipher {
    static {
        // Runs once when the class is initialised; the decoded result is discarded.
        StringCrypt.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * An empty password makes i % passwordLength divide by zero and throw ArithmeticException.
     */
    public static byte[] rc4Crypt(byte[] input, String password) {
        int[] sBox = new int[256];
        int passwordLength = password.length();
        int[] keyLookup = new int[256];
        // Key scheduling
        for (int i = 0; i < 256; i++) {

            // The password repeats across all 256 slots; "abc" gives a, b, c, a, b, c and so on.
            // Characters above 255 are used whole, and the % 256 below brings j back into range.
            keyLookup[i] = password.charAt(i % passwordLength);
            sBox[i] = i;
        }

        int j = 0;
        for (int i = 0; i < 256; i++) {
            j = ((sBox[i] + j) + keyLookup[i]) % 256;

            int temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;
        }

        // Keystream generation and XOR
        byte[] result = new byte[input.length];
        // The counters restart at zero and the box is local, so each call produces the keystream
        // from its start, independent of earlier calls.
        int i = 0;
        j = 0;
        for (int k = 0; k < input.length; k++) {
            i = (i + 1) % 256;

            j = ((j + sBox[i]) % 256);

            int temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;

            int t = (sBox[i] + sBox[j]) % 256;
            byte plainByte = input[k];


            result[k] = (byte) (plainByte ^ sBox[t]);
        }

        return result;
    }
}
