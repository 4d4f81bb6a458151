package app.repository;

import app.local.SnapshotStore;

import i3.e_2;
import i3.i_2;

/**
 * Each get() asks p0 again and returns a new SnapshotRepositoryImpl. The factory keeps no
 * instance.
 */
public final class SnapshotRepositoryFactory implements e_2<SnapshotRepositoryImpl> {

    private final i_2<SnapshotStore> p0;

    private SnapshotRepositoryFactory(i_2<SnapshotStore> p0) {
        this.p0 = p0;
    }

    public static SnapshotRepositoryFactory create(i_2<SnapshotStore> p0) {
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
