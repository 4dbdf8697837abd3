package data;

/** Where a sync run keeps what it fetches; SyncRequest carries it. */
public final class SyncRepository {
}
