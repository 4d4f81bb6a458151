/*
 * Cache key for a source, holding an id, a path, a MIME type, two flags and an optional fallback
 * URL. Equality compares all six fields and treats fallback URLs as equal when both are null or
 * both are equal strings. Hash and getId use id alone, which stays consistent with equals.
 */
package app.key;

public class SourceKey implements CacheKey
{

    private final String id;
    private final String fpath;
    private final String mimetype;
    private final boolean is_asset;
    private final String fallbackUrl;
    private final boolean is_remote;



    public SourceKey(String id, String fpath, String mimetype, boolean is_asset, String fallbackUrl, boolean is_remote)
    {
        this.id = id;
        this.fpath = fpath;
        this.mimetype = mimetype;
        this.is_asset = is_asset;
        this.fallbackUrl = fallbackUrl;
        this.is_remote=is_remote;
    }

    public String getFallbackUrl()
    {
        return fallbackUrl;
    }


    public String getSourceUrl()
    {
        return fpath;
    }

    public String getMimeType()
    {
        return mimetype;
    }

    /**
     * Returns is_asset, the fourth constructor argument.
     */
    public boolean isAllowRemote()
    {
        return is_asset;
    }

    /**
     * Returns is_remote, the last constructor argument.
     */
    public boolean isPersistent(){
        return is_remote;
    }

    @Override
    public boolean equals (Object other)
    {
        if (!(other instanceof SourceKey))
        {
            return false;
        }
        else
        {
            SourceKey o = (SourceKey) other;
            boolean equalFb = false;

            // Both null counts as a match and exactly one null as a mismatch. For example,
            // fallbacks null and "x" leave equalFb false, so the keys differ even when every other
            // field matches.
            if (this.fallbackUrl == null &&  o.fallbackUrl == null) {
                equalFb = true;
            }
            else if (!(this.fallbackUrl == null ||  o.fallbackUrl == null))
            {
                equalFb = this.fallbackUrl.equals(o.fallbackUrl);
            }

            return this.id.equals(o.id) && this.fpath.equals(o.fpath) && this.mimetype.equals(o.mimetype) && this.is_asset==o.is_asset && equalFb && this.is_remote == o.is_remote;
        }
    }


    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public int hashCode()
    {
        return id.hashCode();
    }

}
