/*
 * Maps a model, at a requested size and with given settings, to a LoadData.
 */
package model;

import load.Options;

/** Turns a model into the data to fetch for it, or null when it can't. */
public interface ModelLoader {
    LoadData buildLoadData(Object model, int width, int height, Options options);
}
