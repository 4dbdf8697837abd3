/*
 * Interface for a decoder that turns a DataInput into a Resource sized for width and height under
 * the given Options.
 */
package app.loader;

import fetch.DecodeCallback;
import input.DataInput;
import load.Options;

/** One way to decode fetched data into a resource; null or LoadException when it can't. */
public interface DecodePath {
    Resource decode(int width, int height, DataInput input, Options options, DecodeCallback callback) throws LoadException;
}
