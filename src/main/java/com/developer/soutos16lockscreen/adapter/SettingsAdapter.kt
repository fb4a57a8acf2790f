/*
 * Shows the settings menu as rows with a title and an image resource, and sends the tapped
 * SettingsModel to the Listener. Rows are inflated from settings_row and filled from mySettingList
 * by position, so the list order is the display order.
 */
package com.developer.soutos16lockscreen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.model.SettingsModel

import java.util.ArrayList

class SettingsAdapter(
  var mySettingList: ArrayList<SettingsModel>,
  var listener: Listener
) : RecyclerView.Adapter<SettingsAdapter.Holder>() {

  interface Listener {

    fun onItemClickListener(settingsModel: SettingsModel)

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsAdapter.Holder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_row, parent, false)
    return Holder(view)
  }

  override fun onBindViewHolder(holder: SettingsAdapter.Holder, position: Int) {
    // getItemCount returns the size of mySettingList, so the position stays in range as long as
    // the list is changed only together with a notify.
    val listActual = mySettingList[position]
    holder.Bind(listActual, listener)
  }

  override fun getItemCount(): Int {
    return mySettingList.size
  }

  class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun Bind(settingsModel: SettingsModel, listener: Listener) {

      itemView.findViewById<TextView>(R.id.settings_row_title).text = settingsModel.title

      itemView.findViewById<ImageView>(R.id.settings_row_image)
        .setImageResource(settingsModel.drawableImg)

      // Each bind replaces the listener, so a recycled row sends the setting it now shows.
      itemView.setOnClickListener {

        listener.onItemClickListener(settingsModel)

      }

    }

  }

}
