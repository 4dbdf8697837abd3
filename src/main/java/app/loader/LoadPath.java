/*
 * Decodes data into a resource by trying a fixed list of decode paths in order and returning the
 * first non-null result. LoadExceptions from failing paths are gathered in a list borrowed from
 * the pool. If no path yields a resource, they are wrapped in a LoadException carrying the path
 * description. The borrowed list is handed back to the pool however load ends.
 */
package app.loader;

import fetch.DecodeCallback;
import input.DataInput;
import load.Options;
import androidx.core.util.Pools.Pool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LoadPath {
    public final Pool pool;
    public final List decodePaths;
    public final String description;

    public LoadPath(Class dataClass, Class resourceClass, Class transcodeClass, List decodePaths, Pool pool) {
        this.pool = pool;
        // An empty list would leave load with nothing to try, so it is rejected here.
        if (decodePaths.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.decodePaths = decodePaths;
        // For example, the classes InputStream, Bitmap and Drawable give "Failed
        // LoadPath{InputStream->Bitmap->Drawable}".
        this.description = "Failed LoadPath{" + dataClass.getSimpleName() + "->" + resourceClass.getSimpleName() + "->" + transcodeClass.getSimpleName() + "}";
    }

    @Override
    public final String toString() {
        return "LoadPath{decodePaths=" + Arrays.toString(this.decodePaths.toArray()) + "}";
    }

    public final Resource load(int width, int height, DataInput input, Options options, DecodeCallback callback) throws LoadException {
        Resource resource = null;
        Pool listPool = this.pool;
        List<Throwable> throwables = (List) listPool.acquire();
        try {
            List paths = this.decodePaths;
            int size = paths.size();
            for (int index = 0; index < size; index++) {
                DecodePath path = (DecodePath) paths.get(index);
                try {
                    // A path that returns null without throwing adds nothing to the list, and the
                    // next path is tried.
                    resource = path.decode(width, height, input, options, callback);
                } catch (LoadException e) {
                    throwables.add(e);
                }
                if (resource != null) {
                    break;
                }
            }
            if (resource == null) {
                // The throwables are copied because the pooled list is released in the finally
                // block and may then be handed to another load.
                throw new LoadException(this.description, new ArrayList(throwables));
            }
            return resource;
        } finally {
            // Release also runs when a path throws something other than LoadException, which then
            // propagates unchanged.
            listPool.release(throwables);
        }
    }
}
