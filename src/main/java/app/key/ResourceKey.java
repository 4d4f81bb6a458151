/*
 * Cache key that describes a resource by id, source path, signature, transform key and a
 * skip-memory flag. Getters expose each field under its own name. Equality needs every field to
 * match, while hashing uses only id.
 */
package app.key;

public class ResourceKey implements CacheKey
{

    private final String id;
    private final String fpath;
    private final String signature;
    private final String transform_key;
    private final boolean skip_memory;

    public ResourceKey(String id, String fpath, String signature, String transform_key, boolean skip_memory)
    {
        this.id = id;
        this.fpath = fpath;
        this.signature=signature;
        this.transform_key = transform_key;
        this.skip_memory = skip_memory;
    }



    public String getSourcePath()
    {
        return fpath;
    }

    public String getTransformKey()
    {
        return this.transform_key;
    }


    public String getSignature()
    {
        return this.signature;
    }


    public boolean isSkipMemory()
    {
        return skip_memory;
    }


    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ResourceKey))
        {
            return false;
        } else
        {
            ResourceKey other = (ResourceKey) obj;
            // All five fields must match, and the primitive skip_memory is compared with ==.
            return this.id.equals(other.id) && this.fpath.equals(other.fpath) && this.signature.equals(other.signature) && this.transform_key.equals(other.transform_key) && this.skip_memory == other.skip_memory;
        }
    }

    /**
     * Equal keys always share an id, so this agrees with equals. Keys that differ only in path,
     * signature, transform or the skip flag land in the same bucket.
     */
    @Override
    public int hashCode()
    {
        return this.id.hashCode();
    }


    @Override
    public String getId()
    {
        return id;
    }
}
