/*
 * Shows a list of color swatches in a RecyclerView and reports which one the user taps. Each row
 * is inflated from color_row and tinted with the parsed color of its ColorModel, and taps go to
 * the ListenerColor given at construction.
 */
package com.developer.soutos16lockscreen.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.developer.soutos16lockscreen.R
import com.developer.soutos16lockscreen.model.ColorModel

import java.util.ArrayList

class ColorAdapter(var list: ArrayList<ColorModel>, var listenerColor: ListenerColor) : RecyclerView.Adapter<ColorAdapter.Holder>() {


  interface ListenerColor {

    fun onItemClickListener(colorModel: ColorModel)

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorAdapter.Holder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.color_row, parent, false)
    return Holder(view)
  }

  override fun onBindViewHolder(holder: ColorAdapter.Holder, position: Int) {
    val chosen = list[position]
    holder.Bind(chosen, listenerColor)
  }

  override fun getItemCount(): Int {
    return list.size
  }

  class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun Bind(colorModel: ColorModel, listenerColor: ListenerColor) {

      // Color.parseColor throws IllegalArgumentException for text it cannot read, so each model's
      // color must be in a form it accepts, such as "#RRGGBB".
      val color = Color.parseColor(colorModel.color)

      itemView.findViewById<ImageView>(R.id.color_main).setColorFilter(color)
      itemView.findViewById<ImageView>(R.id.color_stroke).setColorFilter(color)

      // The listener is set again on every bind, so a recycled row always reports the model it now
      // shows.
      itemView.setOnClickListener {
        listenerColor.onItemClickListener(colorModel)
      }

    }

  }

}
