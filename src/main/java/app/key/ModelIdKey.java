/*
 * Cache key built from a single string. Equality, hash and getId all come from that string, so two
 * instances with the same id match as map keys.
 */
package app.key;

public class ModelIdKey implements CacheKey
{
    private final String id;

    public ModelIdKey(String id)
    {
        this.id = id;
    }

    public String getModelId() {
        return id;
    }


    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof ModelIdKey))
        {
            return false;
        }
        else
        {
            ModelIdKey other = (ModelIdKey) obj;
            return this.id.equals(other.id);
        }
    }


    @Override
    public String getId()
    {
        return id;
    }

    /**
     * Agrees with equals, since both use only id.
     */
    @Override
    public int hashCode()
    {
        return id.hashCode();
    }

}
