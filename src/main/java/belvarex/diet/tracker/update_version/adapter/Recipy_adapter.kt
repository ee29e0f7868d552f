/*
 * Shows recipe search hits as rows, each with the recipe label, its image loaded through Glide,
 * and a score whose formula depends on the program name that Utils.program returns.
 * onCreateViewHolder inflates a recipe cell and gives the holder the same list the adapter reads.
 * onBindViewHolder reads the nutrients of the hit at that position as strings and passes them to
 * whichever Utils calculator the program selects.
 */
package belvarex.diet.tracker.update_version.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import belvarex.diet.tracker.R
import belvarex.diet.tracker.update_version.Utils.Utils
import belvarex.diet.tracker.update_version.datamodel.edmom.Hit

/**
 * The row count and every bind index into rc_list, and each holder gets the same list, so
 * positions in the adapter and the holder refer to the same hits.
 */
class Recipy_adapter(var rc_list: List<Hit>, var context: Context, var color_type: Int, var food_type: String) :
    RecyclerView.Adapter<ViewHolder_rv>() {

    override fun getItemCount(): Int {
        return rc_list.size
    }

    override fun onBindViewHolder(holder: ViewHolder_rv, position: Int) {
        // Missing nutrients count as zero
        var protein = "0.0"
        var carbs = "0.0"
        var fat = "0.0"
        var fiber = "0.0"
        var saturated_fat = "0.0"
        var sugar = "0.0"

        if (rc_list[position].recipe.totalNutrients.procnt!=null)
            protein = rc_list[position].recipe.totalNutrients.procnt.quantity.toDouble().toString()

        if (rc_list[position].recipe.totalNutrients.chocdf!=null)
            carbs = rc_list[position].recipe.totalNutrients.chocdf.quantity.toDouble().toString()

        if (rc_list[position].recipe.totalNutrients.fat!=null)
            fat = rc_list[position].recipe.totalNutrients.fat.quantity.toDouble().toString()

        if (rc_list[position].recipe.totalNutrients.fibtg!=null)
            fiber = rc_list[position].recipe.totalNutrients.fibtg.quantity.toDouble().toString()

        if (rc_list[position].recipe.totalNutrients.fasat!=null)
            saturated_fat = rc_list[position].recipe.totalNutrients.fasat.quantity.toDouble().toString()

        if (rc_list[position].recipe.totalNutrients.sugar!=null)
            sugar = rc_list[position].recipe.totalNutrients.sugar.quantity.toDouble().toString()

        if (rc_list[position].recipe.totalNutrients.procnt!=null)
            protein = rc_list[position].recipe.totalNutrients.procnt.quantity.toDouble().toString()

        holder.rc_name_tv.text = rc_list[position].recipe.label

        Glide.with(context).load(rc_list[position].recipe.image).into(holder.rec_iv)

        // Utils.program is called again for each comparison. If the name matches none of the
        // branches, rc_calories_tv is not set during this bind.
        if (Utils.program(context).equals("CALORIE")) {
                // The format uses the default locale, so 312.456 shows as 312.46, or as 312,46
                // where a comma is the decimal mark.
                holder.rc_calories_tv.text = java.lang.String.format("%.2f", rc_list[position].recipe.calories)
        } else if (Utils.program(context).equals("PLUS")) {
                // The PLUS score uses protein, carbs, fat and fiber, and each one is "0.0" when
                // that nutrient is absent.
                holder.rc_calories_tv.text = Utils.calcPlusPoints(protein, carbs, fat, fiber).toString()
        } else if (Utils.program(context).equals("CLASSIC")) {
                // The CLASSIC score takes the recipe calories as a string, plus the fat and fiber
                // strings.
                holder.rc_calories_tv.text = Utils.clacClassic(rc_list[position].recipe.calories.toDouble().toString(), fat, fiber).toString()
        } else if (Utils.program(context).equals("SMART") ||
            Utils.program(context).equals("FLEX") ||
            Utils.program(context).equals("SMART PLUS (GREEN)") ||
            Utils.program(context).equals("FLEX PRO (PURPLE)")
        ) {
                // Four program names share this branch. Energy comes from the enerckcal nutrient,
                // and it is combined with saturated fat, sugar and protein.
                holder.rc_calories_tv.text = Utils.calcSmartPoints(
                    rc_list[position].recipe.totalNutrients.enerckcal.quantity.toDouble().toString(),
                    saturated_fat, sugar, protein
                ).toString()

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder_rv {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        var v= LayoutInflater.from(context).inflate(R.layout.recipy_single_cell, parent, false)
        return ViewHolder_rv(v,rc_list)
    }
}
