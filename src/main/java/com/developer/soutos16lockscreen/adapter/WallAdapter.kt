/*
 * Shows wallpaper thumbnails from network models, loading each picture with Glide and showing a
 * spinner while it loads. Bind makes the row's progress bar visible and starts the load into
 * wall_row_img. Both request-listener callbacks hide the bar again, so it goes away on success or
 * failure. A tap passes the row's NetWallModel to ListenerWall whether or not its image has
 * loaded.
 */
package com.developer.soutos16lockscreen.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.model.netModel.NetWallModel

import java.util.ArrayList

class WallAdapter(var wallList: ArrayList<NetWallModel>, var listener: ListenerWall) :
  RecyclerView.Adapter<WallAdapter.Holder>() {

  interface ListenerWall {
    fun onWallClick(wallModel: NetWallModel)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallAdapter.Holder {
    val view =
      LayoutInflater.from(parent.context).inflate(R.layout.wall_row, parent, false)
    return Holder(view)
  }

  override fun onBindViewHolder(holder: WallAdapter.Holder, position: Int) {
    val wallItem = wallList[position]
    holder.Bind(wallItem, listener)
  }

  override fun getItemCount(): Int {
    return wallList.size
  }

  class Holder(itemVew: View) : RecyclerView.ViewHolder(itemVew) {

    fun Bind(wallModel: NetWallModel, listener: ListenerWall) {

      val url = wallModel.Picture

      // When Picture is null, no load is started, and the row's image and spinner stay as an
      // earlier bind left them.
      if (url != null) {

        itemView.findViewById<ProgressBar>(R.id.wall_row_progressBar).visibility = View.VISIBLE

        // Glide.with(itemView) ties the request to the lifecycle of the view's host. Loading into
        // the same ImageView cancels any earlier request for it, so a recycled row does not
        // receive an old image.
        Glide.with(itemView).load(url).listener(object : RequestListener<Drawable> {
          override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
          ): Boolean {
            // Returning false lets Glide go on with its normal failure handling. The spinner is
            // hidden, as on success.
            itemView.findViewById<ProgressBar>(R.id.wall_row_progressBar).visibility = View.GONE
            return false
          }

          override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
          ): Boolean {

            // The spinner is hidden once the image has arrived.
            itemView.findViewById<ProgressBar>(R.id.wall_row_progressBar).visibility = View.GONE

            // Returning false lets Glide set the drawable on the target; true would leave the
            // ImageView unchanged.
            return false
          }

        }).into(itemView.findViewById(R.id.wall_row_img))

      }

      itemView.setOnClickListener {

        listener.onWallClick(wallModel)

      }

    }

  }

}
