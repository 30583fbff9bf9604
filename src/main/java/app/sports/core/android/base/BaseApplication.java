/*
 * Extends App so that initTracking, supplied by the subclass, runs only after App.onCreate has set
 * up the settings and services.
 */
package app.sports.core.android.base;

import app.App;

/**
 * The application base: starts the app's tracking once it is created.
 */
public abstract class BaseApplication extends App {

    public static final String TAG = "BaseApplication";

    public abstract void initTracking();

    @Override
    public void onCreate() {
        super.onCreate();
        initTracking();
    }
}
