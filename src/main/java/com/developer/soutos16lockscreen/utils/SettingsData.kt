/*
 * Supplies the settings menu entries as a shared list that pairs each label with its drawable
 * icon.
 */
package com.developer.soutos16lockscreen.utils

import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.model.SettingsModel

class SettingsData {

    companion object {

        /**
         * The list holds six label–icon pairs in a fixed order, and as a companion var it can be
         * replaced or mutated from anywhere.
         */
        var settingsArray: ArrayList<SettingsModel> = arrayListOf(

            SettingsModel("Lock Screen Customize", R.drawable.custom),
            SettingsModel("Wallpaper", R.drawable.wallpaper),
            SettingsModel("Permission", R.drawable.permission),
            SettingsModel("Apple Watch Widget", R.drawable.watch1),
            SettingsModel("How To Fix Lock Screen", R.drawable.feedbackico),
            SettingsModel("Get Pro", R.drawable.pro),

            )

    }

}
