/*
 * Holds the views of a selected-item row: an edit icon, point and serving texts, the item name and
 * a SmoothCheckBox. They are looked up once when the holder is built, so binding code sets them
 * directly.
 */
package belvarex.diet.tracker.update_version.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import belvarex.diet.tracker.R
import belvarex.diet.tracker.update_version.Utils.SmoothCheckBox

class ViewHolder (view:View):RecyclerView.ViewHolder(view){
    val edit_iv=view.findViewById<ImageView>(R.id.edit_iv)
    val point_tv=view.findViewById<TextView>(R.id.point_tv)
    val serving_tv=view.findViewById<TextView>(R.id.serving_tv)
    val selected_itam_name_tv=view.findViewById<TextView>(R.id.selected_itam_name_tv)
    val selected_check_cb: SmoothCheckBox=view.findViewById(R.id.selected_check_cb)
}
