/*
 * Common contract for cache keys: each key exposes a string identifier.
 */
package app.key;

public interface CacheKey
{
    public String getId();
}
