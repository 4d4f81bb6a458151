/*
 * Cache key that combines two SourceKeys in a fixed order, and builds its id, equality and hash
 * from both parts. getId concatenates the two ids, so parts with ids "a" and "b" give "ab".
 */
package app.key;

// this class is a holder for two different SourceKeys
public class PairKey implements CacheKey {
    private SourceKey first;
    private SourceKey second;

    public PairKey(SourceKey ka, SourceKey kb)
    {
        this.first = ka;
        this.second = kb;
    }

    public SourceKey getSecond() {
        return second;
    }


    public SourceKey getFirst() {
        return first;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PairKey))
        {
            return false;
        }
        else
        {
            PairKey other = (PairKey) obj;
            return first.equals(other.first) && second.equals(other.second);
        }
    }


    @Override
    public String getId() {
        return first.getId()+second.getId();
    }

    @Override
    public int hashCode() {
        // Addition does not depend on order, so swapped pairs share a hash but still differ under
        // equals, which compares by position.
        return first.hashCode()+second.hashCode();
    }

}
