/*
 * A holder that bundles the items, settings, repository and content resolver for one sync
 * operation. All four fields are final and are set once in the constructor.
 */
package sync;

import data.SyncRepository;

import android.content.ContentResolver;

import java.util.ArrayList;

public final class SyncRequest {
    public final SyncSettings settings;

    public final SyncRepository repository;
    public final ContentResolver contentResolver;

    public final ArrayList items;

    public SyncRequest(ArrayList items, SyncSettings syncSettings, SyncRepository syncRepository, ContentResolver contentResolver) {
        this.settings = syncSettings;
        this.repository = syncRepository;
        this.contentResolver = contentResolver;
        // The list reference is stored as given, with no copy.
        this.items = items;
    }
}
