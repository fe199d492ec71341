package com.d.b;

import android.content.Context;

/**
 * Obfuscated menu loader of the older-version code, written from its call form in GamesMenuView:
 * {@code t.a(context)} gives the one loader of the application.
 */
public class t {
    private static t instance;

    private final Context context;

    private t(Context context) {
        this.context = context;
    }

    public static synchronized t a(Context context) {
        if (instance == null) {
            instance = new t(context.getApplicationContext());
        }
        return instance;
    }
}
