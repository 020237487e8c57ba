package compat;

import android.util.TypedValue;

/**
 * A TypedValue for each thread, for resource lookups.
 */
public final class ResourceCache {
    public static final ThreadLocal<TypedValue> typedValues = new ThreadLocal<>();
}
