package app.grpc.interceptors

import io.grpc.ClientInterceptor

// marker for the app's own client interceptors
interface AppClientInterceptor : ClientInterceptor
