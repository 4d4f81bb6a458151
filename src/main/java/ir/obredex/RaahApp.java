package ir.obredex;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import javax.inject.Inject;

import app.di2.AppComponent;
import app.di2.DaggerAppComponent;
import app.reports.AppLogger;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * The manifest's application. onCreate builds the app graph and injects this instance before
 * anything else runs, so activities, services, receivers and fragments find their injectors here.
 * WorkManager starts on demand from getWorkManagerConfiguration, with the app's WorkerFactory;
 * onCreate asks for it once so that callers of the no-context WorkManager.getInstance() find it.
 * The app logger gets its error-reporting sink before anything logs.
 */
public class RaahApp extends Application implements HasAndroidInjector, Configuration.Provider {

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    @Inject
    Configuration workConfiguration;

    @Inject
    AppLogger appLogger;

    @Inject
    AppLogger.LogSink logSink;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder().setApplication(this).build();
        appComponent.inject(this);
        appLogger.addSink(logSink);
        WorkManager.getInstance(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return workConfiguration;
    }
}
