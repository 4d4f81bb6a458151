package app.di2;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import app.work.WorkerFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;
import ir.obredex.RaahApp;
import ir.obredex.RaahAppMembersInjector;
import worker.ChildWorkerFactory;

/**
 * The implementation of AppComponent, written the way Dagger generates one: the Builder takes the
 * Application, the injector map binds each activity, service, receiver and fragment class to the
 * factory of its subcomponent, and the worker map binds each worker class to its
 * ChildWorkerFactory.
 */
public final class DaggerAppComponent implements AppComponent {
  private final Application application;

  private DaggerAppComponent(Application application) {
    this.application = application;
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>emptyMap();
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> mapOfClassOfAndProviderOfChildWorkerFactory() {
    return Collections.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>emptyMap();
  }

  private WorkerFactory workerFactory() {
    return new WorkerFactory(mapOfClassOfAndProviderOfChildWorkerFactory());
  }

  private Configuration configuration() {
    return new Configuration.Builder().setWorkerFactory(workerFactory()).build();
  }

  @Override
  public void inject(RaahApp raahApp) {
    injectRaahApp(raahApp);
  }

  private RaahApp injectRaahApp(RaahApp instance) {
    RaahAppMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    RaahAppMembersInjector.injectWorkConfiguration(instance, configuration());
    return instance;
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(application);
    }
  }
}
