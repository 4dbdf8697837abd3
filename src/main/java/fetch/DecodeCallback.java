/*
 * Lets a caller keep or swap each decoded resource.
 */
package fetch;

import app.loader.Resource;

/** Told of each resource a decode path makes; returns the resource to use. */
public interface DecodeCallback {
    Resource onResourceDecoded(Resource resource);
}
