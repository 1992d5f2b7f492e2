package app.di;

import android.app.Application;

import com.hikvision.infopub.App;

/**
 * The app's component: AppModule and the MainActivity subcomponent, which holds a subcomponent for each injected
 * fragment. DaggerAppComponent is its implementation.
 */
public interface AppComponent {

    void inject(App app);

    interface Builder {
        Builder application(Application application);

        AppComponent build();
    }
}
