package app.loader;

import collection.KeyedMap;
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

/**
 * Walks source keys, then candidate resource classes, looking for a disk-cache hit whose file some
 * model loader can fetch.
 */
public final class DataLoadGenerator implements FetchGenerator, DataCallback {
    public Key currentKey;
    public int modelLoaderIndex;
    public List modelLoaders;
    /**
     * Starts at -1 so the first increment selects index 0.
     */
    public int loadPathIndex = -1;
    public File cacheFile;
    public int sourceKeyIndex;
    public final GeneratorCallback callback;
    public volatile LoadData loadData;
    public ResourceCacheKey cacheKey;
    public final LoadRequest request;

    public DataLoadGenerator(LoadRequest request, GeneratorCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onDataReady(Object data) {
        this.callback.onFetcherReady(this.currentKey, data, this.loadData.fetcher, 4, this.cacheKey);
    }

    @Override
    public final boolean startNext() {
        List<Object> keys;
        List loaderfactories;
        List<Key> sourceKeys = this.request.getCacheKeys();
        // With no source keys there is nothing to look up.
        if (sourceKeys.isEmpty()) {
            return false;
        }
        LoadRequest bfr = this.request;
        Registry registry = bfr.context.registry;
        Class modelClass = bfr.model.getClass();
        Class dataClass = bfr.resourceClass;
        Class transcodeClass = bfr.transcodeClass;
        ClassLookup loadslogger = (ClassLookup) registry.classCache;
        // Borrow the shared lookup key for the cache query and hand it back afterwards.
        MultiClassKey lookupKey = (MultiClassKey) ((AtomicReference) loadslogger.keyRef).getAndSet(null);
        if (lookupKey == null) {
            lookupKey = new MultiClassKey(modelClass, dataClass, transcodeClass);
        } else {
            lookupKey.first = modelClass;
            lookupKey.second = dataClass;
            lookupKey.third = transcodeClass;
        }
        // The cache map is shared, so reads and writes lock on it.
        synchronized ((KeyedMap) loadslogger.cache) {
            keys = (List) ((KeyedMap) loadslogger.cache).get(lookupKey);
        }
        ((AtomicReference) loadslogger.keyRef).set(lookupKey);
        // On a miss, keep each resource class that some data class of the model decodes to and
        // that can be transcoded to the target. Duplicates are skipped.
        if (keys == null) {
            keys = new ArrayList();
            ModelLoaderRegistry loaderRegistry = (ModelLoaderRegistry) registry.modelLoaderRegistry;
            List dataClasses;
            synchronized (loaderRegistry) {
                dataClasses = loaderRegistry.factory.getDataClasses(modelClass);
            }
            for (Class cls : (List<Class>) dataClasses) {
                for (Class hmm : (List<Class>) ((ClassLookup) registry.decoderRegistry).getResourceClasses(cls, dataClass)) {
                    if (!((TranscoderRegistry) registry.transcoderRegistry).getTranscodeClasses(hmm, transcodeClass).isEmpty() && !keys.contains(hmm)) {
                        keys.add(hmm);
                    }
                }
            }
            ClassLookup nest = (ClassLookup) registry.classCache;
            loaderfactories = Collections.unmodifiableList(keys);
            // A new key is stored because the borrowed lookup key goes back for reuse and would
            // change later.
            synchronized ((KeyedMap) nest.cache) {
                ((KeyedMap) nest.cache).put(new MultiClassKey(modelClass, dataClass, transcodeClass), loaderfactories);
            }
        }
        // No route is an error unless the target is File, which just reports nothing started.
        if (keys.isEmpty()) {
            if (!File.class.equals(this.request.transcodeClass)) {
                throw new IllegalStateException("Failed to find any load path from " + this.request.model.getClass() + " to " + this.request.transcodeClass);
            }
            return false;
        }
        // Indices live in fields, so a later call resumes after the last loader tried. The source
        // key changes only after every resource class has been tried for it.
        while (true) {
            List modelLoadersCopy = this.modelLoaders;
            if (!(modelLoadersCopy != null && this.modelLoaderIndex < modelLoadersCopy.size())) {
                this.loadPathIndex++;
                if (this.loadPathIndex >= keys.size()) {
                    this.sourceKeyIndex++;
                    if (this.sourceKeyIndex >= sourceKeys.size()) {
                        return false;
                    }
                    this.loadPathIndex = 0;
                }
                Key adjustedKey = (Key) sourceKeys.get(this.sourceKeyIndex);
                Class resourceClass = (Class) keys.get(this.loadPathIndex);
                Transformation onResourceDecoded = this.request.getTransformation(resourceClass);
                LoadRequest cb = this.request;
                this.cacheKey = new ResourceCacheKey(cb.context.bufferPool, adjustedKey, cb.signature, cb.width, cb.height, onResourceDecoded, resourceClass, cb.options);
                // A hit fixes the current key and the loaders for the cached file; a miss moves to
                // the next pair.
                this.cacheFile = cb.diskCacheProvider.getDiskCache().get(this.cacheKey);
                File cached = this.cacheFile;
                if (cached != null) {
                    this.currentKey = adjustedKey;
                    List nest2 = this.request.context.registry.getModelLoaders(cached);
                    this.modelLoaders = nest2;
                    this.modelLoaderIndex = 0;
                }
            } else {
                this.loadData = null;
                boolean started = false;
                while (!started && this.modelLoaderIndex < this.modelLoaders.size()) {
                    List loaderFactories = this.modelLoaders;
                    // The index moves past this loader before it is tried, so the next call never
                    // retries it.
                    ModelLoader loaderFactory = (ModelLoader) loaderFactories.get(this.modelLoaderIndex++);
                    File file = this.cacheFile;
                    LoadRequest saved = this.request;
                    LoadData hmm = loaderFactory.buildLoadData(file, saved.width, saved.height, saved.options);
                    this.loadData = hmm;
                    // A fetch starts only if the request has a load path for the fetcher's data
                    // class.
                    if (hmm != null && this.request.getLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                        this.loadData.fetcher.loadData(this.request.priority, this);
                        started = true;
                    }
                }
                return started;
            }
        }
    }

    @Override
    public final void cancel() {
        // Read once because the fetch thread may replace it.
        LoadData loadData = this.loadData;
        if (loadData != null) {
            loadData.fetcher.cancel();
        }
    }

    @Override
    public final void onLoadFailed(Exception e) {
        this.callback.onFetcherFailed(this.cacheKey, e, this.loadData.fetcher, 4);
    }
}
