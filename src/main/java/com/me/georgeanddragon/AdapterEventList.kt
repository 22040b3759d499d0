package com.me.georgeanddragon

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.me.georgeanddragon.data.ResponseListData
import com.me.georgeanddragon.utils.GeneralFuncion

import java.util.ArrayList

/**
 * Rows are read from this list on every bind, and the row count comes from its size, so the two
 * always describe the same data.
 */
class AdapterEventList(val context: Context, val list: ArrayList<ResponseListData.Offer>) : RecyclerView.Adapter<AdapterEventList.MyViewHolder>() {

    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v)

    /**
     * @param parent This will be the parent of the new View.
     * @param viewType Renders the view depending upon the viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        /**
         * attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
         * gives the row its layout params.
         */
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_evenet, parent, false));
    }

    /**
     * @param holder  of the item which is to be updated.
     * @param position of the item which is to be updated.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.itemView.findViewById<TextView>(R.id.tv_message).text = list[position].title;
        holder.itemView.findViewById<TextView>(R.id.tv_description).text = list[position].description;
        // createdAt must be non-null for every offer, or binding that row throws.
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = GeneralFuncion.dateFormattChange(list[position].createdAt!!);

        if (position % 2 == 0) {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_main).setBackgroundColor(context.resources.getColor(R.color.black));

        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_main).setBackgroundColor(context.resources.getColor(R.color.black));
        }


    }

    /**
     * @return size of the array
     */
    override fun getItemCount(): Int {
        return list.size;
    }
}
