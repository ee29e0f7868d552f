/*
 * Row holder for recipe search results that keeps the name, favourite, image and calories views.
 * Tapping the row passes the recipe of the hit at the holder's adapter position to
 * launch_detail_recipy.
 */
package belvarex.diet.tracker.update_version.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import belvarex.diet.tracker.R
import belvarex.diet.tracker.update_version.Database.Database_App
import belvarex.diet.tracker.update_version.Recipy.launch_detail_recipy
import belvarex.diet.tracker.update_version.datamodel.edmom.Hit

class ViewHolder_rv_search(view:View,rc_list: List<Hit>,launch_detail_recipy_set: launch_detail_recipy,database_App: Database_App):RecyclerView.ViewHolder(view){
    val rc_name_tv=view.findViewById<TextView>(R.id.rc_name_tv)
    val fav_button=view.findViewById<ImageView>(R.id.fav_button)
    val rec_iv=view.findViewById<ImageView>(R.id.rec_iv)
    val rc_calories_tv=view.findViewById<TextView>(R.id.rc_calories_tv)

    init {
        view.setOnClickListener {
            // adapterPosition is read when the click happens, not when the holder is built, so a
            // reused holder opens the hit that is bound to it now.
            launch_detail_recipy_set.launch(rc_list[adapterPosition].recipe)
        }
    }
}
