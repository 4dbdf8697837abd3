package sync;

/** The settings a sync run is made with; SyncRequest carries it. */
public final class SyncSettings {
}
