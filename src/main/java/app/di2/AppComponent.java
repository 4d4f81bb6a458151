/*
 * Builder receives the Application and build() returns a component that injects RaahApp and
 * supplies MapUrlConfig.
 */
package app.di2;

import android.app.Application;

import app.receivers.MapUrlConfig;
import ir.obredex.RaahApp;

public interface AppComponent {


    interface Builder {
        Builder setApplication(Application application);

        AppComponent build();
    }


    void inject(RaahApp raahApp);

    MapUrlConfig mapUrlConfig();


}
