/*
 * Holds one mutable crypto name; equality and hashing compare only it.
 */
package com.developer.soutos16lockscreen.model

data class LocalCryptoListModel(
    var cryptoName: String
)
