/*
 * Client-side gRPC plumbing for a remote app-metadata service with two unary calls. One sends a
 * ClientInfo and gets a RemoteConfig back; the other sends an EmptyMessage and gets a
 * DnsFallbackConfig. Static getters build each MethodDescriptor once, with protobuf-lite
 * marshallers, and cache it. newStub wraps a Channel in a blocking stub. Each stub method fetches
 * its descriptor on every call and holds the calling thread until the single response arrives.
 */
package app.config;

import app.proto.EmptyMessage;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

public final class AppMetaGrpc {
    /**
     * These fields stay null until the matching getter first runs. They are volatile so that a
     * thread reading them outside the lock sees a fully built descriptor, never a partly set one.
     */
    private static volatile MethodDescriptor<ClientInfo, RemoteConfig> versionCheckMethod;
    private static volatile MethodDescriptor<EmptyMessage, DnsFallbackConfig> dnsFallbackRecordsMethod;

    private AppMetaGrpc() {
    }

    // Method descriptors are built lazily with double-checked locking.
    public static MethodDescriptor<EmptyMessage, DnsFallbackConfig> getDnsFallbackRecordsMethod() {
        MethodDescriptor<EmptyMessage, DnsFallbackConfig> method = dnsFallbackRecordsMethod;
        if (method == null) {
            synchronized(AppMetaGrpc.class) {
                // Read the field again inside the lock, because another thread may have built the
                // descriptor while this one waited. Without the second check, two descriptors
                // could be built and assigned.
                method = dnsFallbackRecordsMethod;
                if (method == null) {
                    // generateFullMethodName joins the service name and method name with a slash.
                    // The marshallers use each message's default instance as the prototype for
                    // parsing bytes, so both message classes must be loaded and registered.
                    dnsFallbackRecordsMethod = method = MethodDescriptor.<EmptyMessage, DnsFallbackConfig>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("balad.appmeta.v2.AppMeta", "GetDnsFallbackRecords")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(EmptyMessage.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(DnsFallbackConfig.getDefaultInstance())).build();
                }
            }
        }

        return method;
    }

    public static MethodDescriptor<ClientInfo, RemoteConfig> getVersionCheckMethod() {
        MethodDescriptor<ClientInfo, RemoteConfig> method = versionCheckMethod;
        if (method == null) {
            synchronized(AppMetaGrpc.class) {
                method = versionCheckMethod;
                if (method == null) {
                    versionCheckMethod = method = MethodDescriptor.<ClientInfo, RemoteConfig>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("balad.appmeta.v2.AppMeta", "VersionCheck")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(ClientInfo.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(RemoteConfig.getDefaultInstance())).build();
                }
            }
        }

        return method;
    }

    public static AppMetaGrpc.AppMetaStub newStub(Channel channel) {
        // AbstractBlockingStub.newStub calls this factory with the given channel and default call
        // options to make the first stub.
        AbstractStub.StubFactory<AppMetaStub> callback = new AbstractStub.StubFactory<AppMetaStub>() {
            @Override
            public AppMetaGrpc.AppMetaStub newStub(Channel channel, CallOptions callOptions) {
                return new AppMetaGrpc.AppMetaStub(channel, callOptions);
            }
        };
        return AbstractBlockingStub.newStub(callback, channel);
    }

    public static final class AppMetaStub extends AbstractBlockingStub<AppMetaGrpc.AppMetaStub> {
        private AppMetaStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * The stub base class calls build when a caller derives a stub with changed call options,
         * such as a deadline. The result shares the channel but carries the new options.
         */
        @Override
        protected AppMetaGrpc.AppMetaStub build(Channel channel, CallOptions callOptions) {
            return new AppMetaStub(channel, callOptions);
        }

        /**
         * blockingUnaryCall signals a failed call by throwing a StatusRuntimeException, not by
         * returning null.
         */
        public DnsFallbackConfig getDnsFallbackRecords(EmptyMessage request) {
            return ClientCalls.blockingUnaryCall(this.getChannel(), AppMetaGrpc.getDnsFallbackRecordsMethod(), this.getCallOptions(), request);
        }

        public RemoteConfig getVersionCheck(ClientInfo request) {
            return ClientCalls.blockingUnaryCall(this.getChannel(), AppMetaGrpc.getVersionCheckMethod(), this.getCallOptions(), request);
        }
    }
}
