/*
 * LinearLayoutManager on Launcher.instance, not reversed, so it can only be created after the
 * Launcher's onCreate has run.
 */
package com.lw.hitechlauncher3.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lw.hitechlauncher3.Launcher;

/**
 * The app list's layout manager: a plain list in the given orientation (1 is vertical) on the
 * Launcher's context.
 */
public class WrapContentGridLayoutManager extends LinearLayoutManager {
    public WrapContentGridLayoutManager(int orientation) {
        super(Launcher.instance, orientation, false);
    }
}
