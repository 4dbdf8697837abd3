/*
 * Declares a loaded value with its class, its size, the value itself and a recycle hook.
 */
package app.loader;

public interface Resource {
    Class getResourceClass();

    Object get();

    int getSize();

    void recycle();
}
