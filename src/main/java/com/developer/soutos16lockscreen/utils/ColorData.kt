/*
 * Holds a fixed palette of hex colour strings as one list, kept in a companion object so the whole
 * process shares it.
 */
package com.developer.soutos16lockscreen.utils

import com.developer.soutos16lockscreen.model.ColorModel

class ColorData {

    companion object {

        /**
         * The list has 37 ColorModel entries, each a "#RRGGBB" string, and some use lowercase hex
         * digits. Because it is a var ArrayList, any caller can reassign or mutate it, and other
         * readers will see that change.
         */
        var colorArray: ArrayList<ColorModel> = arrayListOf(
            ColorModel("#C3E5DF"),
            ColorModel("#E5E5E5"),
            ColorModel("#9DE2F4"),
            ColorModel("#B1CCF3"),
            ColorModel("#D1BFF1"),
            ColorModel("#E2A5F1"),
            ColorModel("#EEB2C1"),
            ColorModel("#F0C0B9"),
            ColorModel("#F1CBB6"),
            ColorModel("#F4DBB2"),
            ColorModel("#F6E5B0"),
            ColorModel("#F7F6BC"),
            ColorModel("#ECF3B9"),
            ColorModel("#EBF1EA"),
            ColorModel("#D0E8B8"),
            ColorModel("#000000"),
            ColorModel("#111111"),
            ColorModel("#547270"),
            ColorModel("#ECD2A9"),
            ColorModel("#577187"),
            ColorModel("#060341"),
            ColorModel("#329953"),
            ColorModel("#998040"),
            ColorModel("#6A6896"),
            ColorModel("#222041"),
            ColorModel("#305C81"),
            ColorModel("#A5BCB6"),
            ColorModel("#ffe4e1"),
            ColorModel("#559980"),
            ColorModel("#ABABB2"),
            ColorModel("#0d757b"),
            ColorModel("#030303"),
            ColorModel("#121317"),
            ColorModel("#385369"),
            ColorModel("#5F7587"),
            ColorModel("#13171B"),
            ColorModel("#2d2d2d"),
        )
    }


}
