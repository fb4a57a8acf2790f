package com.developer.soutos16lockscreen.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The licence flag, kept in SharedPreferences; false until it is set.
 */
public class LisansDb {
    private final SharedPreferences prefs;

    public LisansDb(Context context) {
        prefs = context.getSharedPreferences("lisans", Context.MODE_PRIVATE);
    }

    public boolean getLisans() {
        return prefs.getBoolean("lisans", false);
    }

    public void setLisans(boolean lisans) {
        prefs.edit().putBoolean("lisans", lisans).commit();
    }
}
