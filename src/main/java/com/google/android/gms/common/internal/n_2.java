package com.google.android.gms.common.internal;

import androidx.activity.i_2;

import com.lw.hitechlauncher3.Launcher;

/**
 * Builds the event that binds a home widget to its system data again. The battery widget
 * ("BATTERY") is the one widget it knows: its event re-reads the level and charging state into
 * the registry's battery view and redraws it.
 */
public final class n_2 {

    public Runnable a(String widget) {
        return new i_2(Launcher.viewRegistry.batteryView, 18);
    }
}
