/*
 * VIP state is read as the "vip" boolean from the given preferences, false when the key is absent.
 */
package app.util;

import android.content.SharedPreferences;

/**
 * Whether the user has a VIP subscription. Billing is not part of this app: the stored flag is
 * set by no screen, so the answer is unpaid.
 */
public class VipChecker {

    public final SharedPreferences prefs;

    public VipChecker(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isVip() {
        return prefs.getBoolean("vip", false);
    }
}
