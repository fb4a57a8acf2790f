/*
 * Shows a list of StoreModel items in a RecyclerView, one inflated store_column row per item, and
 * reports taps back to the caller. The adapter inflates each row. On each bind it passes the item
 * at that position and the shared listener to Holder.Bind. Bind fills the icon and screenshot
 * images through urlToImg and sets the discount and name texts. The list is used as given, so its
 * current size is what getItemCount reports.
 */
package com.developer.soutos16lockscreen.receiver

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.model.StoreModel
import com.developer.soutos16lockscreen.utils.urlToImg

class StoreRecycler(var list: ArrayList<StoreModel>, var listener: Listener) :

    RecyclerView.Adapter<StoreRecycler.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.store_column, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {

        holder.Bind(list[position], listener)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun Bind(storeModel: StoreModel, listener: Listener) {
            // The click handler is replaced on every bind, so a recycled row always reports the
            // item it currently shows.
            itemView.setOnClickListener {
                listener.onItemClickListener(storeModel)
            }

            val icon = itemView.findViewById<ImageView>(R.id.icon)
            icon.urlToImg(storeModel.icon)

            val discount = itemView.findViewById<TextView>(R.id.discount)
            discount.text = storeModel.discount

            val name = itemView.findViewById<TextView>(R.id.name)
            name.text = storeModel.name

            val ss = itemView.findViewById<ImageView>(R.id.ss)
            ss.urlToImg(storeModel.ss)


        }
    }

    interface Listener {
        fun onItemClickListener(storeModel: StoreModel)
    }
}
