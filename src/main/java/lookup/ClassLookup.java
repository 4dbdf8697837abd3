/*
 * Keeps class-lookup state for the loader and answers which registered resource classes a data
 * class can be decoded into, by scanning entries in registration order.
 */
package lookup;

import androidx.collection.ArrayMap;

import key.MultiClassKey;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Class lookups for the loader: a cache of resource classes found per (model, resource, transcode)
 * key with one reusable lookup key, and the registered decoders as {data class, resource class}.
 */
public final class ClassLookup {
    public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
    public final ArrayMap cache = new ArrayMap();
    public final List<Class[]> entries = new ArrayList<>();

    /** Each distinct resource class that a decoder makes from dataClass and that is a resourceClass. */
    public List<Class> getResourceClasses(Class dataClass, Class resourceClass) {
        List<Class> found = new ArrayList<>();
        for (Class[] entry : entries) {
            // A decoder matches when it accepts a supertype of dataClass and produces a subtype of
            // resourceClass. With entries {InputStream, Bitmap} and {Object, Bitmap}, asking for
            // (FileInputStream, Object) gives [Bitmap] just once. No match gives an empty list.
            if (entry[0].isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry[1]) && !found.contains(entry[1])) {
                found.add(entry[1]);
            }
        }
        return found;
    }
}
