/*
 * A disk cache key built from the fields that make a decoded resource distinct. equals and
 * hashCode use the same seven fields, so equal keys hash alike. bufferPool is left out of both, so
 * keys built with different pools still match.
 */
package app.loader;

import androidx.core.util.Pools.Pool;

import load.Key;
import load.Options;
import load.Transformation;

import java.util.Objects;

/** The disk cache key of a decoded resource: its source, signature, size, change, class and options. */
public final class ResourceCacheKey implements Key {
    public final Pool bufferPool;
    public final Key sourceKey;
    public final Key signature;
    public final int width;
    public final int height;
    public final Transformation transformation;
    public final Class resourceClass;
    public final Options options;

    public ResourceCacheKey(Pool bufferPool, Key sourceKey, Key signature, int width, int height, Transformation transformation, Class resourceClass, Options options) {
        this.bufferPool = bufferPool;
        this.sourceKey = sourceKey;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transformation = transformation;
        this.resourceClass = resourceClass;
        this.options = options;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ResourceCacheKey)) {
            return false;
        }
        ResourceCacheKey other = (ResourceCacheKey) o;
        // sourceKey and resourceClass are compared directly and must be non-null. signature,
        // transformation and options may be null on either side.
        return width == other.width && height == other.height && sourceKey.equals(other.sourceKey)
                && Objects.equals(signature, other.signature) && Objects.equals(transformation, other.transformation)
                && resourceClass.equals(other.resourceClass) && Objects.equals(options, other.options);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes width and height and accepts nulls, which matches the null-tolerant
        // checks in equals.
        return Objects.hash(sourceKey, signature, width, height, transformation, resourceClass, options);
    }
}
