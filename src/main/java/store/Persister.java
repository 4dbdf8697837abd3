/*
 * Writes a map to SharedPreferences under keys made of the name, a dot and each key, plus
 * "name.version", all through one editor so they are applied together.
 */
package store;

import android.content.SharedPreferences;

import java.util.Map;

/** Writes a named set of values, with its version, to shared preferences. */
public final class Persister {
    private final SharedPreferences preferences;

    public Persister(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void save(String name, Map<?, ?> values, int version) {
        SharedPreferences.Editor editor = preferences.edit().putInt(name + ".version", version);
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            // Values are stored as strings: name "cfg" with entry (size, 3) stores "cfg.size" as
            // "3", and a null value becomes "null".
            editor.putString(name + "." + entry.getKey(), String.valueOf(entry.getValue()));
        }
        // apply writes in the background and reports no failure.
        editor.apply();
    }
}
