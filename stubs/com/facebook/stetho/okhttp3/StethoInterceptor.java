// Stand-in for Stetho's OkHttp interceptor (stetho-okhttp3 is not served): there is no DevTools
// inspector to report to, so each request goes on unchanged.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    return chain.proceed(chain.request());
  }
}
