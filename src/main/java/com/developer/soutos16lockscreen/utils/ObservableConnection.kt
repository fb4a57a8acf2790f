/*
 * Wraps a value so that each assignment is also pushed to a BehaviorSubject, whose new subscribers
 * get the latest value first.
 */
package com.developer.soutos16lockscreen.utils

import io.reactivex.subjects.BehaviorSubject

class ObservableConnection<T>(private val defaultValue: T) {
    val observable: BehaviorSubject<T> = BehaviorSubject.createDefault(defaultValue)
    var value: T = defaultValue
        set(value) {
            field = value
            // The !! throws when a nullable T is set to null.
            observable.onNext(value!!)
        }

}
