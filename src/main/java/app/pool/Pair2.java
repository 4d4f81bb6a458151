/*
 * Immutable pair of two nullable values with value-based equality.
 */
package app.pool;

public class Pair2<F, S> {
        public final F first;
        public final S second;

        public Pair2(F first, S second) {
            this.first = first;
            this.second = second;
        }

        public static <A, B> Pair2<A, B> of(final A a, final B b) {
            return new Pair2<>(a, b);
        }

        @Override
        public boolean equals(final Object o) {
            // Accepts any Pair2 whatever its type arguments, so pairs with equal components are
            // equal.
            if (!(o instanceof Pair2)) return false;

            final Pair2 p = (Pair2) o;
            return ObjectUtils.equal(p.first, first) && ObjectUtils.equal(p.second, second);
        }

        @Override
        public int hashCode() {
            // XOR of the component hashes, with 0 for null. Equal components cancel out, so
            // Pair2.of("a", "a") hashes to 0.
            return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
        }

        @Override
        public String toString() {
            return "Pair{" + first + " " + second + "}";
        }
    }
