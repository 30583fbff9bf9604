/*
 * Re-exports two generated styleable attribute arrays from the R class as constants in this
 * package.
 */
package app.core.common.base.shared;

import com.welritix.apps.android.betdata.R;

/**
 * The attribute arrays of the app's own views.
 */
public final class Styleable {

    public static final int[] TeamFormBarView = R.styleable.TeamFormBarView;
    public static final int[] TipstersBarView = R.styleable.TipstersBarView;
}
