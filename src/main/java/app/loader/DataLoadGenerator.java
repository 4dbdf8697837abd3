/*
 * Tries to serve a load request from resources already cached on disk. startNext first works out
 * which resource classes the request's model can be decoded and transcoded into, caching that list
 * in the registry's class cache. It then walks each source key with each resource class, builds a
 * ResourceCacheKey and asks the disk cache for a file. When a file exists, it tries the registry's
 * model loaders for that file until one yields LoadData with a load path, and starts that fetcher
 * with this object as callback. The index fields keep the walk's position between calls, and the
 * fetcher's results are forwarded to the GeneratorCallback.
 */
package app.loader;

import fetch.DataCallback;
import key.MultiClassKey;
import load.Key;
import load.Transformation;
import lookup.ClassLookup;
import model.LoadData;
import model.ModelLoader;
import model.ModelLoaderRegistry;
import registry.Registry;
import transcode.TranscoderRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class DataLoadGenerator implements FetchGenerator, DataCallback {
    public Key currentKey;
    public int modelLoaderIndex;
    public List modelLoaders;
    /**
     * Starting at -1 lets the first increment in startNext land on resource class 0.
     */
    public int resourceClassIndex = -1;
    public File cacheFile;
    public int sourceKeyIndex;
    public final GeneratorCallback callback;
    /**
     * Volatile, so cancel reads the latest value even when called on another thread.
     */
    public volatile LoadData loadData;
    public ResourceCacheKey cacheKey;
    public final LoadRequest request;

    public DataLoadGenerator(LoadRequest request, GeneratorCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onDataReady(Object data) {
        // Reports the source key whose cached file was found, the fetched data, the fetcher and
        // the resource cache key.
        this.callback.onFetcherReady(this.currentKey, data, this.loadData.fetcher, 4, this.cacheKey);
    }

    @Override
    public final boolean startNext() {
        List<Object> resourceClasses;
        List cachedClasses;
        // With no source keys there is nothing to look up, so the walk ends at once.
        List<Key> sourceKeys = this.request.getCacheKeys();
        if (sourceKeys.isEmpty()) {
            return false;
        }
        LoadRequest loadRequest = this.request;
        Registry registry = loadRequest.context.registry;
        Class modelClass = loadRequest.model.getClass();
        Class requestedResourceClass = loadRequest.resourceClass;
        Class transcodeClass = loadRequest.transcodeClass;
        ClassLookup classCache = (ClassLookup) registry.classCache;
        // Borrow the shared lookup key for the cache query and hand it back afterwards.
        MultiClassKey lookupKey = (MultiClassKey) ((AtomicReference) classCache.keyRef).getAndSet(null);
        if (lookupKey == null) {
            lookupKey = new MultiClassKey(modelClass, requestedResourceClass, transcodeClass);
        } else {
            lookupKey.first = modelClass;
            lookupKey.second = requestedResourceClass;
            lookupKey.third = transcodeClass;
        }
        synchronized (classCache.cache) {
            resourceClasses = (List) classCache.cache.get(lookupKey);
        }
        ((AtomicReference) classCache.keyRef).set(lookupKey);
        // On a miss, the list is built from every data class the model can load and every resource
        // class decodable from it into the requested resource class. Only classes with at least
        // one transcode path to the transcode class are kept, each added once.
        if (resourceClasses == null) {
            resourceClasses = new ArrayList();
            ModelLoaderRegistry loaderRegistry = (ModelLoaderRegistry) registry.modelLoaderRegistry;
            List dataClasses;
            synchronized (loaderRegistry) {
                dataClasses = loaderRegistry.factory.getDataClasses(modelClass);
            }
            for (Class dataClass : (List<Class>) dataClasses) {
                for (Class resourceClass : (List<Class>) ((ClassLookup) registry.decoderRegistry).getResourceClasses(dataClass, requestedResourceClass)) {
                    if (!((TranscoderRegistry) registry.transcoderRegistry).getTranscodeClasses(resourceClass, transcodeClass).isEmpty() && !resourceClasses.contains(resourceClass)) {
                        resourceClasses.add(resourceClass);
                    }
                }
            }
            ClassLookup cacheLookup = (ClassLookup) registry.classCache;
            cachedClasses = Collections.unmodifiableList(resourceClasses);
            synchronized (cacheLookup.cache) {
                // A new key is stored instead of the borrowed one. The borrowed key goes back to
                // keyRef, and the next lookup overwrites its fields, which would change the map's
                // key in place.
                cacheLookup.cache.put(new MultiClassKey(modelClass, requestedResourceClass, transcodeClass), cachedClasses);
            }
        }
        if (resourceClasses.isEmpty()) {
            // Finding no usable resource class is an error unless the request wants a File, in
            // which case this generator just has nothing to offer.
            if (!File.class.equals(this.request.transcodeClass)) {
                throw new IllegalStateException("Failed to find any load path from " + this.request.model.getClass() + " to " + this.request.transcodeClass);
            }
            return false;
        }
        // The loop advances resource classes inside source keys. With 2 keys and 3 classes it
        // checks (0,0), (0,1), (0,2), (1,0) and so on, returning false after (1,2). A pair with no
        // cached file, or a file with no loaders, moves on to the next pair.
        while (true) {
            List loaders = this.modelLoaders;
            if (!(loaders != null && this.modelLoaderIndex < loaders.size())) {
                this.resourceClassIndex++;
                if (this.resourceClassIndex >= resourceClasses.size()) {
                    this.sourceKeyIndex++;
                    if (this.sourceKeyIndex >= sourceKeys.size()) {
                        return false;
                    }
                    this.resourceClassIndex = 0;
                }
                Key sourceKey = (Key) sourceKeys.get(this.sourceKeyIndex);
                Class resourceClass = (Class) resourceClasses.get(this.resourceClassIndex);
                Transformation transformation = this.request.getTransformation(resourceClass);
                LoadRequest keyRequest = this.request;
                this.cacheKey = new ResourceCacheKey(keyRequest.context.bufferPool, sourceKey, keyRequest.signature, keyRequest.width, keyRequest.height, transformation, resourceClass, keyRequest.options);
                // cacheKey and cacheFile are overwritten for every pair tried, so after a miss
                // they describe that last pair.
                this.cacheFile = keyRequest.diskCacheProvider.getDiskCache().get(this.cacheKey);
                File cached = this.cacheFile;
                if (cached != null) {
                    this.currentKey = sourceKey;
                    List fileLoaders = this.request.context.registry.getModelLoaders(cached);
                    this.modelLoaders = fileLoaders;
                    this.modelLoaderIndex = 0;
                }
            } else {
                this.loadData = null;
                boolean started = false;
                // Loaders are tried in registry order. One whose LoadData is null, or whose
                // fetcher's data class has no load path for the request, is skipped; the first
                // usable one is started.
                while (!started && this.modelLoaderIndex < this.modelLoaders.size()) {
                    List currentLoaders = this.modelLoaders;
                    ModelLoader modelLoader = (ModelLoader) currentLoaders.get(this.modelLoaderIndex++);
                    File file = this.cacheFile;
                    LoadRequest fetchRequest = this.request;
                    LoadData newLoadData = modelLoader.buildLoadData(file, fetchRequest.width, fetchRequest.height, fetchRequest.options);
                    this.loadData = newLoadData;
                    if (newLoadData != null && this.request.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                        this.loadData.fetcher.loadData(this.request.priority, this);
                        started = true;
                    }
                }
                // If every remaining loader is skipped, this returns false with modelLoaderIndex
                // at the end of the list, so a later call resumes with the next pair.
                return started;
            }
        }
    }

    @Override
    public final void cancel() {
        // The field is read once so that the null check and the cancel use the same value, even if
        // another thread replaces it in between.
        LoadData loadData = this.loadData;
        if (loadData != null) {
            loadData.fetcher.cancel();
        }
    }

    @Override
    public final void onLoadFailed(Exception e) {
        // Failures are reported with the resource cache key and the fetcher that failed.
        this.callback.onFetcherFailed(this.cacheKey, e, this.loadData.fetcher, 4);
    }
}
