package app.config;

import app.proto.EmptyMessage;

import io.grpc.c0_2;
import io.grpc.c_2;
import io.grpc.d_2;

public final class AppMetaGrpc {
    /**
     * volatile is required by the double-checked locking below; without it another thread could
     * see a partly built descriptor.
     */
    private static volatile c0_2<ClientInfo, RemoteConfig> versionCheckMethod;
    private static volatile c0_2<EmptyMessage, DnsFallbackConfig> dnsFallbackRecordsMethod;

    private AppMetaGrpc() {
    }

    // Method descriptors are built lazily with double-checked locking.
    public static c0_2<EmptyMessage, DnsFallbackConfig> getDnsFallbackRecordsMethod() {
        c0_2<EmptyMessage, DnsFallbackConfig> method = dnsFallbackRecordsMethod;
        if (method == null) {
            synchronized(AppMetaGrpc.class) {
                // Re-read under the lock so that two threads passing the first check build only
                // one descriptor.
                method = dnsFallbackRecordsMethod;
                if (method == null) {
                    // The service and method name strings must match the server's names exactly;
                    // the same holds in getVersionCheckMethod.
                    dnsFallbackRecordsMethod = method = c0_2.g().f(c0_2.d_2.UNARY).b(c0_2.b("balad.appmeta.v2.AppMeta", "GetDnsFallbackRecords")).e(true).c(r3.b_2.b(EmptyMessage.getDefaultInstance())).d(r3.b_2.b(DnsFallbackConfig.getDefaultInstance())).a();
                }
            }
        }

        return method;
    }

    public static c0_2<ClientInfo, RemoteConfig> getVersionCheckMethod() {
        c0_2<ClientInfo, RemoteConfig> method = versionCheckMethod;
        if (method == null) {
            synchronized(AppMetaGrpc.class) {
                method = versionCheckMethod;
                if (method == null) {
                    versionCheckMethod = method = c0_2.g().f(c0_2.d_2.UNARY).b(c0_2.b("balad.appmeta.v2.AppMeta", "VersionCheck")).e(true).c(r3.b_2.b(ClientInfo.getDefaultInstance())).d(r3.b_2.b(RemoteConfig.getDefaultInstance())).a();
                }
            }
        }

        return method;
    }

    /**
     * Each call builds a new stub for the given channel through the callback's factory method.
     */
    public static AppMetaGrpc.AppMetaStub newStub(d_2 channel) {
        s3.b_2.a_2<AppMetaStub> callback = new s3.b_2.a_2<AppMetaStub>() {
            @Override
            public AppMetaGrpc.AppMetaStub a(d_2 channel, c_2 callOptions) {
                return new AppMetaGrpc.AppMetaStub(channel, callOptions);
            }
        };
        return s3.a_2.c(callback, channel);
    }

    public static final class AppMetaStub extends s3.a_2<AppMetaGrpc.AppMetaStub> {
        private AppMetaStub(d_2 channel, c_2 callOptions) {
            super(channel, callOptions);
        }

        public DnsFallbackConfig getDnsFallbackRecords(EmptyMessage request) {
            // The descriptor is fetched on each call and built only on first use.
            return s3.c_2.b(this.b(), AppMetaGrpc.getDnsFallbackRecordsMethod(), this.a(), request);
        }

        public RemoteConfig getVersionCheck(ClientInfo request) {
            return s3.c_2.b(this.b(), AppMetaGrpc.getVersionCheckMethod(), this.a(), request);
        }
    }
}
