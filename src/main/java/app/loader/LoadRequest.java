/*
 * A mutable bag of everything one load needs, filled in by callers through public fields.
 * getCacheKeys asks the registry's model loaders about the model and keeps the distinct source
 * keys. The transformation and load path maps are looked up by class. context, model, width,
 * height and options must be set before the first getCacheKeys call.
 */
package app.loader;

import androidx.core.util.Pools.Pool;

import load.Key;
import load.Options;
import load.Transformation;
import model.LoadData;
import model.ModelLoader;
import registry.Registry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One load: its model, the classes it wants, size, options, and where to look. */
public final class LoadRequest {
    public LoaderContext context;
    public Object model;
    public Class resourceClass;
    public Class transcodeClass;
    public Key signature;
    public int width;
    public int height;
    public Options options = new Options();
    public int priority;
    public DiskCacheProvider diskCacheProvider;
    public final Map<Class, Transformation> transformations = new HashMap<>();
    /** The load path for each data class, to resourceClass and on to transcodeClass. */
    public final Map<Class, LoadPath> loadPaths = new HashMap<>();
    private List<Key> cacheKeys;

    /** The source key of each model loader's data for the model, each once, in loader order. */
    public List<Key> getCacheKeys() {
        // Computed on the first call and then cached, so later changes to model, size or options
        // do not change the list.
        if (cacheKeys == null) {
            cacheKeys = new ArrayList<>();
            for (ModelLoader loader : context.registry.getModelLoaders(model)) {
                LoadData data = loader.buildLoadData(model, width, height, options);
                // Loaders that return null LoadData are skipped. contains uses equals, so equal
                // keys from two loaders are kept only once.
                if (data != null && !cacheKeys.contains(data.sourceKey)) {
                    cacheKeys.add(data.sourceKey);
                }
            }
        }
        return cacheKeys;
    }

    public Transformation getTransformation(Class resourceClass) {
        // Returns null when no transformation is stored for that class.
        return transformations.get(resourceClass);
    }

    public LoadPath getLoadPath(Class dataClass) {
        return loadPaths.get(dataClass);
    }

    /**
     * Bundles the registry that supplies model loaders with the buffer pool.
     */
    public static final class LoaderContext {
        public final Registry registry;
        public final Pool bufferPool;

        public LoaderContext(Registry registry, Pool bufferPool) {
            this.registry = registry;
            this.bufferPool = bufferPool;
        }
    }

    public interface DiskCacheProvider {
        Map<Key, File> getDiskCache();
    }
}
