/*
 * Wraps a single mutable Int, so two instances are equal when their Ints match.
 */
package com.developer.soutos16lockscreen.model

data class WallModel(
    var wall:Int
)
