/*
 * Holds a single nullable picture string in a mutable data class.
 */
package com.developer.soutos16lockscreen.model.netModel

data class NetWallModel(
    var Picture: String?
)
