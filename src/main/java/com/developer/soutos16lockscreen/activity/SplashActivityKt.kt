@file:JvmName("SplashActivityKt")

package com.developer.soutos16lockscreen.activity

/*
*
* @COUNTER_TIME : the time of the countdown timer to finish, in seconds.
* Note : must be Kotlin-Long type.
* */
private const val COUNTER_TIME = 5L

/*
* @LOG_TAG : use it to debug.
*/
private const val LOG_TAG = "SplashActivity"
