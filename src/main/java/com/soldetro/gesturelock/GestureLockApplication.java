/*
 * Creates the application-wide component when Android starts the app, and getApplicationComponent
 * returns null until onCreate has run.
 */
package com.soldetro.gesturelock;

import android.app.Application;

public class GestureLockApplication extends Application {

    private ApplicationComponent applicationComponent;

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The module captures this Application, so all provided objects share its context.
        applicationComponent = DaggerApplicationComponent.builder()
                .setApplicationModule(new AppModule(this))
                .build();
    }
}
