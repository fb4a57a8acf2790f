/*
 * Lists notifications as rows showing the posting app's name and icon, and reports taps through
 * NotiClick. The adapter owns its backing list, which updateNotiList replaces in place before
 * telling RecyclerView to redraw every row. Each icon is looked up at bind time through the
 * PackageManager of the row's context.
 */
package com.developer.soutos16lockscreen.adapter

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView

import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.model.NotiModel

import java.util.ArrayList

class NotiAdapter(var list: ArrayList<NotiModel>, var listener: NotiClick) :
  RecyclerView.Adapter<NotiAdapter.Holder>() {


  interface NotiClick {
    fun onItemClickNoti(notiModel: NotiModel)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotiAdapter.Holder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.row_noti, parent, false)
    return Holder(view)
  }

  override fun onBindViewHolder(holder: NotiAdapter.Holder, position: Int) {
    val notiModel = list[position]
    holder.Binder(notiModel, listener)
  }

  override fun getItemCount(): Int {
    return list.size
  }

  class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun Binder(notiModel: NotiModel, listener: NotiClick) {

      itemView.findViewById<TextView>(R.id.noti_row_AppName).text = notiModel.notiAppName

      // getApplicationIcon throws PackageManager.NameNotFoundException when the package is not
      // installed, for example after the app posting the notification was removed; the row then
      // shows the default app icon.
      val packageManager = itemView.context.packageManager
      val drawable = try {
        packageManager.getApplicationIcon(notiModel.notiPackageName)
      } catch (e: PackageManager.NameNotFoundException) {
        packageManager.defaultActivityIcon
      }

      // toBitmap draws the drawable into a new bitmap at its intrinsic size, so any kind of icon
      // drawable ends up as a bitmap for the ImageView.
      val bitmap = drawable.toBitmap()

      itemView.findViewById<ImageView>(R.id.noti_row_Image).setImageBitmap(bitmap)

      itemView.setOnClickListener {

        listener.onItemClickNoti(notiModel)

      }

    }

  }

  /**
   * Clears and refills the adapter's own list instead of swapping the reference, so the list
   * passed at construction changes too. newNoti must be a different list object from list, or
   * clear would empty it before addAll copies it. notifyDataSetChanged rebinds all rows without
   * per-item animations.
   */
  fun updateNotiList(newNoti: ArrayList<NotiModel>) {
    println("recycler update started")
    list.clear()
    list.addAll(newNoti)
    notifyDataSetChanged()
    println("new list is here >>>$list")
  }


}
