/*
 * Lists locally stored crypto entries by name and passes the tapped entry to a Listener.
 * RecyclerView gets rows from onCreateViewHolder, fills them in onBindViewHolder from the entry in
 * cryptoArrayList at the same position, and takes the row count from getItemCount.
 */
package com.developer.soutos16lockscreen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.model.LocalCryptoListModel

import java.util.ArrayList

class CryptoListAdapter(var cryptoArrayList: ArrayList<LocalCryptoListModel>, var listener: Listener) : RecyclerView.Adapter<CryptoListAdapter.Holder>() {

  interface Listener {

    fun onItemClickListener(localCryptoListModel: LocalCryptoListModel)

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CryptoListAdapter.Holder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.local_crypto_row, parent, false)
    return Holder(view)
  }

  override fun onBindViewHolder(holder: CryptoListAdapter.Holder, position: Int) {
    val localCryptoListModel = cryptoArrayList[position]
    // Every row gets the same listener, so all taps reach one callback.
    holder.Binder(localCryptoListModel, listener)
  }

  override fun getItemCount(): Int {
    return cryptoArrayList.size
  }

  class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun Binder(localCryptoListModel: LocalCryptoListModel, listener: Listener) {

      itemView.findViewById<TextView>(R.id.local_crypto_name).text = localCryptoListModel.cryptoName

      // Rebinding replaces the click listener, so a reused row reports its current entry rather
      // than the one it showed before.
      itemView.setOnClickListener {

        listener.onItemClickListener(localCryptoListModel)

      }

    }

  }

}
