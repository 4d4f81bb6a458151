/*
 * Assembles NotificationRepositoryImpl from a PinnedDestinationDao and a NotificationMapper, with
 * no remote API or error mapper involved. create fixes the two providers, get resolves them on
 * each call and passes the values to newInstance, and newInstance invokes the constructor.
 */
package app.repository;

import app.data.mapper.NotificationMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.db.PinnedDestinationDao;

public final class NotificationRepositoryFactory implements Factory<NotificationRepositoryImpl> {

    private final Provider<PinnedDestinationDao> p0;
    private final Provider<NotificationMapper> p1;

    private NotificationRepositoryFactory(
            Provider<PinnedDestinationDao> p0,
            Provider<NotificationMapper> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static NotificationRepositoryFactory create(
            Provider<PinnedDestinationDao> p0,
            Provider<NotificationMapper> p1
    ) {
        return new NotificationRepositoryFactory(p0, p1);
    }

    public static NotificationRepositoryImpl newInstance(
            PinnedDestinationDao pinnedDestinationDao,
            NotificationMapper notificationMapper
    ) {
        return new NotificationRepositoryImpl(
                pinnedDestinationDao,
                notificationMapper
        );
    }

    @Override
    public NotificationRepositoryImpl get() {
        // p0 is asked first. If either provider throws, the exception propagates out of get and no
        // repository is built.
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
