/*
 * Builds the VIP presenter from the app's shared services, handing it the match and result
 * repositories and the session from the given AppComponent.
 */
package app.di.component;

import app.di.AppComponent;
import app.ui.vip.VipPresenter;

/**
 * Builds the VIP screen's presenter from the app's services; the screen has no module of its own.
 */
public final class DaggerVipFragmentComponent implements VipFragmentComponent {

    public final AppComponent appComponent;

    public DaggerVipFragmentComponent(AppComponent appComponent, Object module) {
        this.appComponent = appComponent;
    }

    @Override
    public VipPresenter vipPresenter() {
        // Each call returns a new presenter, but its repositories, and their caches, are the
        // shared ones.
        return new VipPresenter(appComponent.matchRepository(), appComponent.resultRepository(), appComponent.session());
    }
}
