/*
 * Registry of model loaders, kept as untyped triples in Factory.entries. Lookups scan all entries
 * in registration order, matching data classes by class and loaders by instance.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/** The model loaders, each registered for a model class and the data class it loads. */
public final class ModelLoaderRegistry {
    public final Factory factory = new Factory();

    public static final class Factory {
        /** {model class, data class, ModelLoader}. */
        public final List<Object[]> entries = new ArrayList<>();

        public List<Class> getDataClasses(Class modelClass) {
            List<Class> found = new ArrayList<>();
            for (Object[] entry : entries) {
                // Matches any entry registered for modelClass or a supertype of it, and lists each
                // data class once; e.g. two entries that both give InputStream yield
                // [InputStream].
                if (((Class) entry[0]).isAssignableFrom(modelClass) && !found.contains(entry[1])) {
                    found.add((Class) entry[1]);
                }
            }
            return found;
        }

        public List<ModelLoader> getModelLoaders(Object model) {
            List<ModelLoader> found = new ArrayList<>();
            for (Object[] entry : entries) {
                // Loaders are not deduplicated: every matching loader is returned in registration
                // order, and an empty list means none fit.
                if (((Class) entry[0]).isInstance(model)) {
                    found.add((ModelLoader) entry[2]);
                }
            }
            return found;
        }
    }
}
