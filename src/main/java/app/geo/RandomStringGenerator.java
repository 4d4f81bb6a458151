/*
 * Builds random strings of a fixed length, drawing each character independently from an alphabet.
 * The defaults are 62 alphanumeric characters, a length of 20 and a SecureRandom. Each generate
 * call overwrites one buffer held by the instance and then copies it into a new String.
 */
package app.geo;

import java.util.Objects;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

@Deprecated
public class RandomStringGenerator {


    /**
     * Locale.ROOT keeps the lowercasing independent of the device locale, such as Turkish dotted
     * and dotless i.
     */
    public static final String LOWERCASE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
            .toLowerCase(Locale.ROOT);


    /**
     * 26 uppercase, 26 lowercase and 10 digits give 62 characters.
     */
    public static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +LOWERCASE_ALPHABET+"0123456789";

    private final char[] alphabet;
    private final char[] buffer;
    private final Random random;

    public RandomStringGenerator(int codeLength, Random rand, String alphabet) {
        if (codeLength < 1)
            throw new IllegalArgumentException();
        // A one-character alphabet could only ever produce the same string.
        if (alphabet.length() < 2)
            throw new IllegalArgumentException();
        random = Objects.requireNonNull(rand);
        this.alphabet = alphabet.toCharArray();
        buffer = new char[codeLength];
    }

    public RandomStringGenerator(int codeLength, Random rand) {
        this(codeLength, rand, ALPHANUMERIC);
    }

    public RandomStringGenerator(int codeLength) {
        this(codeLength, new SecureRandom());
    }

    // The default constructor creates and uses a SecureRandom.
    public RandomStringGenerator() {
        this(20);
    }

    // Returns a random string built from this generator's alphabet and length.
    public String generate() {
        for (int i = 0; i < buffer.length; i++)
            buffer[i] = alphabet[random.nextInt(alphabet.length)];
        return new String(buffer);
    }

}
