/*
 * Central registry that ties together the loader's class lookups, model loaders, decoders and
 * transcoders; callers ask it for the loaders that fit a model.
 */
package registry;

import lookup.ClassLookup;
import model.ModelLoader;
import model.ModelLoaderRegistry;
import transcode.TranscoderRegistry;

import java.util.List;

/** What the loader knows how to load, decode and transcode. */
public final class Registry {
    public final ClassLookup classCache = new ClassLookup();
    public final ModelLoaderRegistry modelLoaderRegistry = new ModelLoaderRegistry();
    public final ClassLookup decoderRegistry = new ClassLookup();
    public final TranscoderRegistry transcoderRegistry = new TranscoderRegistry();

    public List<ModelLoader> getModelLoaders(Object model) {
        // Locks on the model loader registry so the scan does not interleave with other code
        // holding the same lock; a new list is returned on every call.
        synchronized (modelLoaderRegistry) {
            return modelLoaderRegistry.factory.getModelLoaders(model);
        }
    }
}
