/*
 * Both fields are final and set once, and pairs compare by identity.
 */
package tuple;

/**
 * Two values.
 */
public class ValuePair<A, B> {
    public final A first;
    public final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
