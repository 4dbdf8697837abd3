/*
 * Finds the registered target classes a resource class can be transcoded to, matching supertypes
 * on the resource side and subtypes on the target side.
 */
package transcode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Registered transcoders, as {from class, to class}. */
public final class TranscoderRegistry {
    public final List<Class[]> entries = new ArrayList<>();

    /** The classes a resourceClass can become that are a transcodeClass; itself when it already is one. */
    public List<Class> getTranscodeClasses(Class resourceClass, Class transcodeClass) {
        // A resource already of the wanted type needs no transcoder: (String, CharSequence) gives
        // [CharSequence].
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            return Collections.singletonList(transcodeClass);
        }
        List<Class> found = new ArrayList<>();
        for (Class[] entry : entries) {
            // Each duplicate target is listed once, in registration order; when nothing matches,
            // the result is an empty list.
            if (entry[0].isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry[1]) && !found.contains(entry[1])) {
                found.add(entry[1]);
            }
        }
        return found;
    }
}
