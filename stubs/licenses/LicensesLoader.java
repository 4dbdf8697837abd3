// Stand-in for play-services-oss-licenses' loader (the library is not served): entries from raw/third_party_licenses, one a line.
package licenses;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.LiveData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class LicensesLoader extends LiveData<List<LicenseEntry>> {
    private final Resources resources;
    private final String packageName;

    public LicensesLoader(Context context) {
        resources = context.getResources();
        packageName = context.getPackageName();
    }

    @Override
    protected void onActive() {
        if (getValue() != null) {
            return;
        }
        List<LicenseEntry> entries = new ArrayList<>();
        // Each non-blank line is taken as a library name, while the Play services library reads
        // names from third_party_license_metadata and texts from third_party_licenses.
        int id = resources.getIdentifier("third_party_licenses", "raw", packageName);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                resources.openRawResource(id), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) {
                    entries.add(new LicenseEntry(line.trim()));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the licences list", e);
        }
        setValue(entries);
    }
}
