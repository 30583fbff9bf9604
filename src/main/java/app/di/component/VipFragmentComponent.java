/*
 * Declares the single dependency the VIP screen asks for: a presenter to drive it.
 */
package app.di.component;

import app.ui.vip.VipPresenter;

/**
 * What the VIP screen takes from the app.
 */
public interface VipFragmentComponent {

    VipPresenter vipPresenter();
}
