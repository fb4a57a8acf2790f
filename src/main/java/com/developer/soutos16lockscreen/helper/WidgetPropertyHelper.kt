/*
 * Holds visibility state for seven center widgets in a ViewModel: seven booleans are read once
 * from MainActivity's stored objects at construction, and eight lazily made LiveData holders serve
 * observers. Fields and LiveData are not linked here, so setting one leaves the other unchanged.
 */
package com.developer.soutos16lockscreen.helper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.developer.soutos16lockscreen.activity.MainActivity

class WidgetPropertyHelper : ViewModel() {

    //Center widget visibility property
    var widget1Visibility = MainActivity.centerWidget1Visibilty.getBoolean("centerWidget1Visibilty", false)
    var widget2Visibility = MainActivity.centerWidget2Visibilty.getBoolean("centerWidget2Visibilty", false)
    var widget3Visibility = MainActivity.centerWidget3Visibilty.getBoolean("centerWidget3Visibilty", false)
    var widget4Visibility = MainActivity.centerWidget4Visibilty.getBoolean("centerWidget4Visibilty", false)
    var widget5Visibility = MainActivity.centerWidget5Visibilty.getBoolean("centerWidget5Visibilty", false)
    var widget6Visibility = MainActivity.centerWidget6Visibilty.getBoolean("centerWidget6Visibilty", false)
    var widget7Visibility = MainActivity.centerWidget7Visibilty.getBoolean("centerWidget7Visibilty", false)

    //Center widget visibility live data
    val currentwidget1Visibility by lazy { MutableLiveData<Boolean>() }
    val currentwidget2Visibility by lazy { MutableLiveData<Boolean>() }
    val currentwidget3Visibility by lazy { MutableLiveData<Boolean>() }
    val currentwidget4Visibility by lazy { MutableLiveData<Boolean>() }
    val currentwidget5Visibility by lazy { MutableLiveData<Boolean>() }
    val currentwidget6Visibility by lazy { MutableLiveData<Boolean>() }
    val currentwidget7Visibility by lazy { MutableLiveData<Boolean>() }

    val currentBool by lazy { MutableLiveData<Boolean>() }

}
