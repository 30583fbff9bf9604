/*
 * Sets up process-wide state when the process starts: the settings store first, then the service
 * component, both kept in static fields that any class can read. The VIP tab getter and setter
 * pass straight through to the settings.
 */
package app;

import android.app.Application;

import app.di.AppComponent;

/**
 * The application: holds the settings and the component that hands out the app's services.
 */
public class App extends Application {

    public static App instance;
    public static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // This must run before the component is built, because AppComponent's constructor reads
        // AppSettings.instance.prefs and would throw a NullPointerException if it were still null.
        AppSettings.instance = new AppSettings(this);
        appComponent = new AppComponent();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public int getVipTab() {
        return AppSettings.instance.getSelectedVipTab();
    }

    public void setVipTab(int tab) {
        AppSettings.instance.setSelectedVipTab(tab);
    }
}
