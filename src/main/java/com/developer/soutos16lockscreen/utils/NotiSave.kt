/*
 * Keeps a process-wide, initially empty, mutable list of NotiModel entries.
 */
package com.developer.soutos16lockscreen.utils

import com.developer.soutos16lockscreen.model.NotiModel

class NotiSave {

    companion object {

        var myNotiList: ArrayList<NotiModel> = arrayListOf(

        )

    }

}
