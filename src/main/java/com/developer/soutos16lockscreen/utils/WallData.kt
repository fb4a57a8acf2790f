/*
 * Defines an empty class whose companion object has no members.
 */
package com.developer.soutos16lockscreen.utils

class WallData {


    companion object {

    }


}
