/*
 * Exercises parts of the load pipeline with no Android screen involved. A Registry is wired with
 * two model loaders and one decoder, and a LoadRequest is used to see which fetcher
 * DataLoadGenerator starts from the disk cache. LoadPath is checked for trying decode paths in
 * order, and the pooled LockedResource for deferring recycle while locked. Fetcher only records
 * the callback it was started with, and listPool supplies the single exception list LoadPath
 * gathers failures into.
 */
package app.loader;

import static org.junit.Assert.*;

import androidx.core.util.Pools.SimplePool;

import fetch.*;
import load.Key;
import model.LoadData;
import model.ModelLoader;
import registry.Registry;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.util.*;

public class LoaderPathTest {
    static final class Fetcher implements DataFetcher {
        /**
         * Stays null until loadData is called, so a non-null value shows this fetcher was started
         * and by which callback.
         */
        DataCallback started;
        public Class getDataClass() { return InputStream.class; }
        public void loadData(int priority, DataCallback callback) { started = callback; }
        public void cancel() { }
    }

    /**
     * The one slot is filled in advance, so the first acquire returns a list instead of null.
     */
    static SimplePool<Object> listPool() {
        SimplePool<Object> pool = new SimplePool<>(1);
        pool.release(new ArrayList<Throwable>());
        return pool;
    }

    @Test
    public void cacheHitStartsItsFetchAndFileMissStartsNothing() {
        Key source = new Key() { };
        Fetcher fileFetcher = new Fetcher();
        Registry registry = new Registry();
        // Each entry holds the model class, the data class and the loader. The String loader's
        // LoadData carries the key source; the File loader's carries fileFetcher and no key.
        registry.modelLoaderRegistry.factory.entries.add(new Object[]{String.class, InputStream.class, (ModelLoader) (m, w, h, o) -> new LoadData(source, new Fetcher())});
        registry.modelLoaderRegistry.factory.entries.add(new Object[]{File.class, InputStream.class, (ModelLoader) (m, w, h, o) -> new LoadData(null, fileFetcher)});
        // Declares a decoder from InputStream to String; String is the resource class used in the
        // cache key below.
        registry.decoderRegistry.entries.add(new Class[]{InputStream.class, String.class});
        Map<Key, File> disk = new HashMap<>();
        LoadRequest request = new LoadRequest();
        request.context = new LoadRequest.LoaderContext(registry, null);
        request.model = "picture";
        request.resourceClass = Object.class;
        request.transcodeClass = CharSequence.class;
        request.diskCacheProvider = () -> disk;
        request.loadPaths.put(InputStream.class, new LoadPath(InputStream.class, String.class, CharSequence.class, Arrays.asList((DecodePath) (w, h, in, o, cb) -> null), listPool()));
        File cached = new File("cached");
        // The key uses source and String.class, matching what the String loader and decoder give
        // for this request, so the disk map holds the cached file for it.
        disk.put(new ResourceCacheKey(null, source, null, 0, 0, null, String.class, request.options), cached);
        DataLoadGenerator generator = new DataLoadGenerator(request, null);
        // The first call starts fileFetcher with the generator as its callback; the second call
        // starts nothing more and returns false.
        assertTrue(generator.startNext());
        assertSame(generator, fileFetcher.started);
        assertFalse(generator.startNext());

        // With File as the transcode class startNext returns false, and with Integer it throws
        // IllegalStateException.
        request.transcodeClass = File.class;
        assertFalse(new DataLoadGenerator(request, null).startNext());
        request.transcodeClass = Integer.class;
        assertThrows(IllegalStateException.class, () -> new DataLoadGenerator(request, null).startNext());
    }

    @Test
    public void loadPathTriesPathsInOrderAndReportsEveryFailure() throws Exception {
        List<String> tried = new ArrayList<>();
        Resource found = new Counted();
        DecodePath failing = (w, h, in, o, cb) -> { tried.add("fail"); throw new LoadException("bad", new ArrayList<>()); };
        DecodePath empty = (w, h, in, o, cb) -> { tried.add("null"); return null; };
        DecodePath good = (w, h, in, o, cb) -> { tried.add("good"); return found; };
        Class c = String.class;
        // Paths run in list order, and both a throwing path and a null result are passed over. The
        // first non-null resource is returned, so the trailing failing path never runs.
        assertSame(found, new LoadPath(c, c, c, Arrays.asList(failing, empty, good, failing), listPool()).load(1, 1, null, null, null));
        assertEquals(Arrays.asList("fail", "null", "good"), tried);
        LoadPath none = new LoadPath(c, c, c, Arrays.asList(failing, empty, failing), listPool());
        // Only the two throwing paths add causes; the path that returns null adds none.
        assertEquals(2, assertThrows(LoadException.class, () -> none.load(1, 1, null, null, null)).causes.size());
    }

    static final class Counted implements Resource {
        /**
         * Counts recycle calls, so a test can check how many times the wrapper passed recycling
         * on.
         */
        int recycled;
        public Class getResourceClass() { return null; }
        public Object get() { return null; }
        public int getSize() { return 0; }
        public void recycle() { recycled++; }
    }

    @Test
    public void lockedResourceRecyclesOnlyOnceUnlocked() {
        Counted inner = new Counted();
        // The wrapper is taken straight from the shared static pool, and its fields are set by
        // hand.
        LockedResource locked = (LockedResource) LockedResource.POOL.acquire();
        locked.delegate = inner;
        locked.locked = true;
        // While locked, recycling is held back and the delegate is left alone.
        locked.recycle();
        assertEquals(0, inner.recycled);
        // Unlocking a resource that is waiting to be recycled recycles the delegate exactly once;
        // a second unlock throws.
        locked.unlock();
        assertEquals(1, inner.recycled);
        assertThrows(IllegalStateException.class, locked::unlock);
        // Recycling returned the wrapper to the pool, so the next acquire hands back the same
        // instance.
        assertSame(locked, LockedResource.POOL.acquire());
    }
}
