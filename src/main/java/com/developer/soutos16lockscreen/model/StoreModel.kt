/*
 * Holds five mutable strings; the generated equals, hashCode and copy use all five.
 */
package com.developer.soutos16lockscreen.model

data class StoreModel(var name:String,var icon:String,var ss:String,var link: String,var discount:String)
