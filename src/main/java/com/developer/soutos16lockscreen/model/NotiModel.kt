/*
 * Holds a package name and an app name as two mutable strings; equality compares both.
 */
package com.developer.soutos16lockscreen.model

data class NotiModel(
    var notiPackageName: String,
    var notiAppName: String
)
