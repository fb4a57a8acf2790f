/*
 * Holds a nullable symbol and price pair, both kept as strings.
 */
package com.developer.soutos16lockscreen.model.cryptoModel

data class CryptoModel(
    var symbol: String?,
    var price: String?
)
