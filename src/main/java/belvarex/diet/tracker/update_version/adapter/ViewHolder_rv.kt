/*
 * Shows one recipe row and, when it is tapped, opens a detail screen for that recipe. When the row
 * is clicked, the listener reads the Hit at adapterPosition from the list given to the constructor
 * and turns each nutrient quantity into a string, using "0.0" when that nutrient is null. These
 * strings do two jobs: they are passed to the three Utils point calculators, and they are sent as
 * Intent extras to MainActivity_food_show. Since adapterPosition indexes rc_list, the list must be
 * kept in the same order as the adapter's items.
 */
package belvarex.diet.tracker.update_version.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import belvarex.diet.tracker.R
import belvarex.diet.tracker.update_version.Activity.MainActivity_food_show
import belvarex.diet.tracker.update_version.Utils.Utils
import belvarex.diet.tracker.update_version.datamodel.edmom.Hit

/**
 * rc_list is read only inside the click listener, so each click sees whatever the list holds at
 * that moment rather than at bind time.
 */
class ViewHolder_rv(view: View, rc_list: List<Hit>) : RecyclerView.ViewHolder(view) {
    /**
     * The three row views are looked up once, when the holder is created; nothing in this class
     * writes to them.
     */
    val rec_iv: ImageView = view.findViewById(R.id.rec_iv)
    val rc_name_tv: TextView = view.findViewById(R.id.rc_name_tv)
    val rc_calories_tv: TextView = view.findViewById(R.id.rc_calories_tv)
    init {
        // The tapped item is found again through adapterPosition on every property access, so the
        // values always come from the position the row shows when it is clicked.
        view.setOnClickListener { it ->
            val protein: String = if (rc_list[adapterPosition].recipe.totalNutrients.procnt != null) {
                rc_list[adapterPosition].recipe.totalNutrients.procnt.quantity.toDouble().toString()
            } else {
                "0.0"
            }
            val carb: String = if (rc_list[adapterPosition].recipe.totalNutrients.chocdf != null) {
                rc_list[adapterPosition].recipe.totalNutrients.chocdf.quantity.toDouble().toString()
            } else {
                "0.0"
            }
            val fat: String = if (rc_list[adapterPosition].recipe.totalNutrients.fat != null) {
                rc_list[adapterPosition].recipe.totalNutrients.fat.quantity.toDouble().toString()
            } else {
                "0.0"
            }
            val fiber: String = if (rc_list[adapterPosition].recipe.totalNutrients.fibtg != null) {
                rc_list[adapterPosition].recipe.totalNutrients.fibtg.quantity.toDouble().toString()
            } else {
                "0.0"
            }
            val satfat: String = if (rc_list[adapterPosition].recipe.totalNutrients.fasat != null) {
                rc_list[adapterPosition].recipe.totalNutrients.fasat.quantity.toDouble().toString()
            } else {
                "0.0"
            }
            val sugar: String = if (rc_list[adapterPosition].recipe.totalNutrients.sugar != null) {
                rc_list[adapterPosition].recipe.totalNutrients.sugar.quantity.toDouble().toString()
            } else {
                "0.0"
            }
            // Protein read a second time; this copy feeds the smart points calculation
            val garbage: String = if (rc_list[adapterPosition].recipe.totalNutrients.procnt != null) {
                rc_list[adapterPosition].recipe.totalNutrients.procnt.quantity.toDouble().toString()
            } else {
                "0.0"
            }
            val polysatfat: String = if (rc_list[adapterPosition].recipe.totalNutrients.fapu != null) {
                rc_list[adapterPosition].recipe.totalNutrients.fapu.quantity.toDouble().toString()
            } else {
                "0.0"
            }
            val monosat: String = if (rc_list[adapterPosition].recipe.totalNutrients.fams != null) {
                rc_list[adapterPosition].recipe.totalNutrients.fams.quantity.toDouble().toString()
            } else {
                "0.0"
            }
            val calcium: String = if (rc_list[adapterPosition].recipe.totalNutrients.ca != null) {
                rc_list[adapterPosition].recipe.totalNutrients.ca.quantity.toDouble().toString()
            } else {
                "0.0"
            }
            val chole: String = if (rc_list[adapterPosition].recipe.totalNutrients.chole != null) {
                rc_list[adapterPosition].recipe.totalNutrients.chole.quantity.toDouble().toString()
            } else {
                "0.0"
            }
            val sodium: String = if (rc_list[adapterPosition].recipe.totalNutrients.na != null) {
                rc_list[adapterPosition].recipe.totalNutrients.na.quantity.toDouble().toString()
            } else {
                "0.0"
            }
            val potas: String = if (rc_list[adapterPosition].recipe.totalNutrients.k != null) {
                rc_list[adapterPosition].recipe.totalNutrients.k.quantity.toDouble().toString()
            } else {
                "0.0"
            }
            val vitamA: String = if (rc_list[adapterPosition].recipe.totalNutrients.vitarae != null) {
                rc_list[adapterPosition].recipe.totalNutrients.vitarae.quantity.toDouble().toString()
            } else {
                "0.0"
            }
            val vitamC: String = if (rc_list[adapterPosition].recipe.totalNutrients.vitc != null) {
                rc_list[adapterPosition].recipe.totalNutrients.vitc.quantity.toDouble().toString()
            } else {
                "0.0"
            }

            val iron: String = if (rc_list[adapterPosition].recipe.totalNutrients.fe != null) {
                rc_list[adapterPosition].recipe.totalNutrients.fe.quantity.toDouble().toString()
            } else {
                "0.0"
            }

            // The Intent is built from itemView.context but started from the clicked view's
            // context; since the listener is attached to the item view itself, these are the same
            // view.
            it.context.startActivity(
                Intent(
                    itemView.context,
                    MainActivity_food_show::class.java
                ).apply {
                    // The extra keys are how the receiving screen finds each value, so renaming a
                    // key here means it must also be renamed wherever it is read.
                    putExtra("item_name", rc_list[adapterPosition].recipe.label)
                    putExtra("brand_name", rc_list[adapterPosition].recipe.source)
                    // The recipe yield is sent as the serving count, and the unit below is always
                    // the fixed word "Serving".
                    putExtra("serving_qty", rc_list[adapterPosition].recipe.yield.toString())
                    putExtra("serving_unit", "Serving")
                    putExtra(
                        "classic_points", Utils.clacClassic(
                            rc_list[adapterPosition].recipe.calories.toDouble()
                                .toString(), fat, fiber
                        ).toString()
                    )
                    // Plus points use protein, carbs, fat and fiber, in the order the calculator
                    // takes them.
                    putExtra(
                        "plus_points",
                        Utils.calcPlusPoints(protein, carb, fat, fiber).toString()
                    )
                    // Smart points take their energy value from the enerckcal nutrient entry, not
                    // from recipe.calories, so the two calorie sources can give different numbers.
                    putExtra(
                        "smart_points",
                        Utils.calcSmartPoints(
                            rc_list[adapterPosition].recipe.totalNutrients.enerckcal.quantity.toDouble()
                                .toString(), satfat, sugar, garbage
                        ).toString()
                    )
                    // The displayed calories come from recipe.calories, the same value that fed
                    // the classic points.
                    putExtra("calories", rc_list[adapterPosition].recipe.calories.toDouble().toString())
                    putExtra("total_fat", fat)
                    putExtra("saturatedfat", satfat)
                    putExtra("polysaturatedfat", polysatfat)
                    putExtra("monosaturatedfat", monosat)
                    // Trans fat is always sent as "0", because it is never read from the recipe's
                    // nutrients.
                    putExtra("transfat", "0")
                    putExtra("carbs", carb)
                    putExtra("fiber", fiber)
                    putExtra("sugar", sugar)
                    putExtra("cholesterol", chole)
                    putExtra("sodium", sodium)
                    putExtra("potassium", potas)
                    // Protein is sent from the first protein read; the second copy is used only
                    // for smart points.
                    putExtra("protein", protein)
                    putExtra("vitaminA", vitamA)
                    putExtra("vitaminC", vitamC)
                    putExtra("calcium", calcium)
                    putExtra("iron", iron)
                })

        }
    }
}
