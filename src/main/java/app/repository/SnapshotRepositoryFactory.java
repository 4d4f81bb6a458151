/*
 * Supplies SnapshotRepositoryImpl wrapped around a SnapshotStore. create binds the single
 * provider, and get resolves it on every call before delegating to newInstance, so the factory
 * holds no repository.
 */
package app.repository;

import app.local.SnapshotStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SnapshotRepositoryFactory implements Factory<SnapshotRepositoryImpl> {

    private final Provider<SnapshotStore> p0;

    private SnapshotRepositoryFactory(Provider<SnapshotStore> p0) {
        this.p0 = p0;
    }

    public static SnapshotRepositoryFactory create(Provider<SnapshotStore> p0) {
        return new SnapshotRepositoryFactory(p0);
    }

    public static SnapshotRepositoryImpl newInstance(SnapshotStore snapshotStore) {
        return new SnapshotRepositoryImpl(snapshotStore);
    }

    @Override
    public SnapshotRepositoryImpl get() {
        return newInstance(
                p0.get()
        );
    }
}
