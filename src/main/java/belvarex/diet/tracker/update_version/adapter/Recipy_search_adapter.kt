/*
 * Shows recipe search hits in a RecyclerView row by row, each with its name, image, per-serving
 * calories or points, and a favourite button. Binding divides each recipe's total nutrients by its
 * yield to get per-serving strings. A favourite click repeats that work to build a
 * Datamodel_recipy_fav, stores it through Database_App and rebinds the row, so the heart icon is
 * redrawn from check_fav. Database_App is only assigned in onCreateViewHolder, so binding relies
 * on RecyclerView creating a holder before it binds one.
 */
package belvarex.diet.tracker.update_version.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import belvarex.diet.tracker.R
import belvarex.diet.tracker.update_version.Database.Database_App
import belvarex.diet.tracker.update_version.Recipy.Datamodel_recipy_fav
import belvarex.diet.tracker.update_version.Recipy.launch_detail_recipy
import belvarex.diet.tracker.update_version.Utils.Utils
import belvarex.diet.tracker.update_version.datamodel.edmom.Hit

/**
 * The same rc_list and launch_detail_recipy_set are handed to every ViewHolder_rv_search this
 * adapter creates.
 */
class Recipy_search_adapter(
    var rc_list: List<Hit>,
    var context: Context,
    var color_type: Int,
    var food_type: String,
    var launch_detail_recipy_set: launch_detail_recipy
) :
    RecyclerView.Adapter<ViewHolder_rv_search>() {

    override fun getItemCount(): Int {
        return rc_list.size
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the same
     * position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: ViewHolder_rv_search, position: Int) {




        // The listener reads rc_list[position] when it is clicked, not when it is bound, so it
        // uses whatever list rc_list holds at that moment.
        holder.fav_button.setOnClickListener{

            // yield is the divisor for every per-serving value below; for example a yield of 4
            // with a chocdf quantity of 120 gives carbs2 "30.0".
            val servings2 = rc_list[position].recipe!!.yield
            // Any nutrient that is missing from totalNutrients is stored as "0.0" instead of being
            // divided.
            val carbs2 = if(rc_list[position].recipe!!.totalNutrients!!.chocdf!=null) (rc_list[position].recipe!!.totalNutrients!!.chocdf!!.quantity!! / servings2.toDouble()).toString() else "0.0"
            val fat2 = if(rc_list[position].recipe!!.totalNutrients!!.fat!=null) (rc_list[position].recipe!!.totalNutrients!!.fat!!.quantity!! / servings2.toDouble()).toString() else "0.0"
            val fiber2: String = if (rc_list[position].recipe!!.totalNutrients!!.fibtg!=null) (rc_list[position].recipe!!.totalNutrients!!.fibtg!!.quantity!! / servings2.toDouble()).toString() else "0.0"
            val fasat2: String = if (rc_list[position].recipe!!.totalNutrients!!.fasat!=null) (rc_list[position].recipe!!.totalNutrients!!.fasat!!.quantity!! / servings2.toDouble()).toString() else "0.0"
            val sugar2: String = if (rc_list[position].recipe!!.totalNutrients!!.sugar!=null) (rc_list[position].recipe!!.totalNutrients!!.sugar!!.quantity!! / servings2.toDouble()).toString() else "0.0"
            val procnt2: String = if (rc_list[position].recipe!!.totalNutrients!!.procnt!=null) (rc_list[position].recipe!!.totalNutrients!!.procnt!!.quantity!! / servings2.toDouble()).toString() else "0.0"


            val data_country_recipy = Datamodel_recipy_fav()
            data_country_recipy?.name = rc_list[position].recipe!!.label
            data_country_recipy?.r_brand = rc_list[position].recipe!!.source
            data_country_recipy?.r_uri = rc_list[position].recipe!!.uri
            // Calories are cut to an Int before the division, so 850.6 calories with a yield of 5
            // becomes 850 / 5 = "170.0".
            data_country_recipy?.r_cal =  (rc_list[position].recipe!!.calories.toInt() / servings2.toDouble()).toString()
            data_country_recipy?.r_carbs = carbs2
            data_country_recipy?.r_fat = fat2
            data_country_recipy?.r_fiber = fiber2
            data_country_recipy?.r_fasat = fasat2
            data_country_recipy?.r_sugar = sugar2
            data_country_recipy?.r_procnt = procnt2
            data_country_recipy?.r_image = rc_list[position].recipe!!.image




            // notifyItemChanged re-runs onBindViewHolder for this row, and check_fav then picks
            // the red icon for the newly stored uri.
            Database_App.insert_fav_recipy(data_country_recipy!!)
            notifyItemChanged(position)



        }




        val servings = rc_list[position].recipe!!.yield


        // These strings are the inputs to the point calculators below; a missing nutrient again
        // counts as "0.0".
        val carbs = if(rc_list[position].recipe!!.totalNutrients!!.chocdf!=null) (rc_list[position].recipe!!.totalNutrients!!.chocdf!!.quantity!! / servings.toDouble()).toString() else "0.0"
        val fat = if(rc_list[position].recipe!!.totalNutrients!!.fat!=null) (rc_list[position].recipe!!.totalNutrients!!.fat!!.quantity!! / servings.toDouble()).toString() else "0.0"
        val fiber: String = if (rc_list[position].recipe!!.totalNutrients!!.fibtg!=null) (rc_list[position].recipe!!.totalNutrients!!.fibtg!!.quantity!! / servings.toDouble()).toString() else "0.0"
        val fasat: String = if (rc_list[position].recipe!!.totalNutrients!!.fasat!=null) (rc_list[position].recipe!!.totalNutrients!!.fasat!!.quantity!! / servings.toDouble()).toString() else "0.0"
        val sugar: String = if (rc_list[position].recipe!!.totalNutrients!!.sugar!=null) (rc_list[position].recipe!!.totalNutrients!!.sugar!!.quantity!! / servings.toDouble()).toString() else "0.0"
        val procnt: String = if (rc_list[position].recipe!!.totalNutrients!!.procnt!=null) (rc_list[position].recipe!!.totalNutrients!!.procnt!!.quantity!! / servings.toDouble()).toString() else "0.0"

        val data_country_recipy = Datamodel_recipy_fav()



        // Red for a stored favourite, the outline once it has been removed again.
        if (Database_App.check_fav(rc_list[position].recipe!!.uri)){
            holder.fav_button.setImageResource(R.drawable.ic_fav_red)
        } else {
            holder.fav_button.setImageResource(R.drawable.ic_fav1)
        }



        holder.rc_name_tv.text = rc_list[position].recipe!!.label


        // With no connection, the bundled load_recipe1 drawable is shown instead of the recipe's
        // remote image.
        if (Utils.isConnected(context)) {


            Glide
                .with(context)
                .load(rc_list[position].recipe!!.image) // image url
                .into(
                    holder.rec_iv
                )

        } else {
            Glide
                .with(context)
                .load(R.drawable.load_recipe1)
                .into(
                    holder.rec_iv
                )
        }
        // Utils.program is read once per comparison; if no branch matches, rc_calories_tv keeps
        // whatever text the holder already had.
        if (Utils.program(context) == "CALORIE") {
            // With 850.6 calories and a yield of 5, this gives 850 / 5 = 170, shown as "170
            // Cal/Serving".
            holder.rc_calories_tv.text = String.format("%.0f", rc_list[position].recipe!!.calories.toInt()/ servings.toDouble())+" Cal/Serving"
        } else if (Utils.program(context)=="PLUS")
        {
            // The per-serving protein, carbs, fat and fiber strings are what Utils.calcPlusPoints
            // receives.
            holder.rc_calories_tv.text = Utils.calcPlusPoints(procnt, carbs, fat, fiber).toString()+" pts/Serving"


        }else if (Utils.program(context)=="CLASSIC")
        {
            // The per-serving calories from the truncated Int are passed as a string, together
            // with the fat and fiber strings.
            holder.rc_calories_tv.text = Utils.clacClassic(((rc_list[position].recipe!!.calories.toInt())/servings.toDouble()).toString(),fat,fiber).toString()+" pts/Serving"

        }
        else if (Utils.program(context)=="SMART" || Utils.program(context)=="FLEX"  || Utils.program(context).equals("SMART PLUS (GREEN)")  || Utils.program(context).equals("FLEX PRO (PURPLE)") )

        {
            // This branch takes energy from totalNutrients.enerckcal rather than from
            // recipe.calories, also divided by the yield.
            holder.rc_calories_tv.text = Utils.calcSmartPoints(
                (rc_list[position].recipe!!.totalNutrients!!.enerckcal.quantity / servings.toDouble()).toString(),
                fasat,
                sugar,
                procnt
            ).toString()+" pts/Serving"

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder_rv_search {
        val itemView: View =
            LayoutInflater.from(context).inflate(R.layout.recipy_single_cell, parent, false)
        // Every new holder replaces the shared Database_App field with a fresh instance built on
        // the adapter's context.
        Database_App = Database_App(context)
        return ViewHolder_rv_search(itemView, rc_list, launch_detail_recipy_set,  Database_App)


    }

    /**
     * Redraws every row, for example after rc_list has been reassigned through its public setter.
     */
    fun update() {
        this.notifyDataSetChanged()

    }
    /**
     * Shared by the binding code and the click listener; it is only set once onCreateViewHolder
     * has run.
     */
    lateinit var Database_App: Database_App

}
