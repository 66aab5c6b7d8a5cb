/*
 * Writes the caller's mode string unchanged into the system setting scan_mode through the
 * Context's ContentResolver, and returns whether Settings accepted the write.
 */
package com.symbol.mxmf.csp.scanmodemgr;

import android.content.Context;
import android.provider.Settings;

/**
 * Sets the device's scan mode: stores "0", "1" or "2" in the system setting scan_mode.
 */
public class ScanModeOperation {
    private Context context;

    public ScanModeOperation(Context context) {
        this.context = context;
    }

    public boolean setScanMode(String mode) {
        return Settings.System.putString(context.getContentResolver(), "scan_mode", mode);
    }
}
