/*
 * Lists the foods from a food-search response in a RecyclerView. Each food's nutrient list, keyed
 * by attribute id, becomes a DatamodelApiVersion1 record, and the user can tick records or rescale
 * them to another amount or measure. onCreateViewHolder prepares the App and database handles.
 * onBindViewHolder builds one record per bind, appends it to datamodel_list and wires the
 * checkbox, which adds or removes that record in myList; get_selected_list returns myList. Tapping
 * the serving text copies the food's measures and serving weight into adapter fields and opens
 * popup_window, which previews the program's score through get_point_popup; OK then calls
 * set_serving, which swaps a scaled record into both lists at selecet_position.
 */
package belvarex.diet.tracker.update_version.adapter

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import belvarex.diet.tracker.R
import belvarex.diet.tracker.update_version.Application.App
import belvarex.diet.tracker.update_version.Database.Database_App
import belvarex.diet.tracker.update_version.Retrofit.AltMeasure
import belvarex.diet.tracker.update_version.Retrofit.Food
import belvarex.diet.tracker.update_version.Utils.Utils
import belvarex.diet.tracker.update_version.datamodel.DatamodelApiVersion1

/**
 * Items are only read by position, never modified. The context supplies the App instance and the
 * diet program setting that Utils.program reads.
 */
class voice_adapter(val items : List<Food>, val context: Context):RecyclerView.Adapter<ViewHolder>() {
    var aPosition:Int=0
    lateinit var array:MutableList<String>

    /**
     * Records the user has ticked, in tick order. Entries are taken from datamodel_list and are
     * added and removed by equality.
     */
    var myList: MutableList<DatamodelApiVersion1> = java.util.ArrayList<DatamodelApiVersion1>()
    /**
     * One record per bind, in bind order. The checkbox, the serving popup and set_serving all
     * index it by adapter position.
     */
    var datamodel_list: MutableList<DatamodelApiVersion1> = java.util.ArrayList<DatamodelApiVersion1>()
    /**
     * Scratch values that get_point_popup overwrites on each preview. Nothing else reads them
     * afterwards.
     */
    var cal_serv =0.0
    var fat_serv =0.0
    /**
     * Nutrient values from the most recent bind. Each bind overwrites only the ids its food lists,
     * so these fields can mix values from several foods.
     */
    var cal_calculation = 0.0
    var fat_calculation = 0.0
    var s_fat_calculation = 0.0
    var mono_saturated_fat_double = 0.0
    var poly_saturated_fat_double = 0.0
    var trans_fatty_acid_double = 0.0
    var cholestrol_double = 0.0
    var sodium_double = 0.0
    var carb_calculation = 0.0
    var fiber_calculation = 0.0
    var sugar_calculation = 0.0
    var protein_calculation = 0.0
    var vitamon_a_double = 0.0
    var vitamin_c_double = 0.0
    var calcium_double = 0.0
    var iran_double = 0.0
    var potasium_double = 0.0

    var saturated_fat_serv=0.0
    var fat_serb=0.0


    var carb_serv=0.0
    var fiber_serv=0.0
    var sugar_serv=0.0
    var final_float_serving=0f

    var protien_serv=0.0
    var pr_serv=0.0

    /**
     * Set by popup_window to the row's unit and by OK to the chosen measure. set_serving copies it
     * into the record, so popup_window must run first or the lateinit read throws.
     */
    lateinit var serving_unit:String
    lateinit var serving_set:String
    lateinit var mApp:App
    var database_app: Database_App? = null
    var sqLiteDatabase: SQLiteDatabase? = null
    /**
     * Position of the row whose serving was last tapped. set_serving writes the rescaled record at
     * this index.
     */
    var selecet_position=0



    /**
     * Serving size and gram weight of the last tapped food; the defaults apply until the first
     * tap. ser divides by the gram weight, and serving_cal falls back to both values when the food
     * has no other measures.
     */
    var serving_quantity_api=1.0
    var serving_weight_grams_api=0.0
    /**
     * Measures of the last tapped food, in the same order as the picker entries, so the picker
     * index selects the same measure here.
     */
    var alt_measure_list: List<AltMeasure> = ArrayList()


    /**
     * Points computed in the most recent bind and shown on that row.
     */
    var smart_point=0
    var classic_point=0
    var plus_point=0

    // Weight in grams of the given quantity of the selected measure
    private fun serving_cal(position: Int,serving: Double):Double{
        var mul=0.0
        var divn=0.0
        // With measures, the picker index selects a measure's grams per qty. Example:
        // servingWeight 240 for qty 1 and an amount of 2 gives 240 * 2 / 1 = 480 g.
        if(alt_measure_list.size!=0){
            alt_measure_list[position].measure
            divn=alt_measure_list[position].qty!!
            mul=alt_measure_list[position].servingWeight!!


        }
        else{
            // Without measures, the food's own serving is used. Example: 100 g for qty 1 and an
            // amount of 1.5 gives 100 * 1.5 / 1 = 150 g.
            mul=serving_weight_grams_api
            divn=serving_quantity_api
        }
        return (mul * serving) / divn
    }

    /**
     * Builds a new record for the row at selecet_position from the record the popup was opened
     * with. Every nutrient is scaled through ser with the chosen measure index and amount, then
     * stored as text like the bind's record.
     */
    private fun set_serving(first_serving:Double,position: Int,serving: Double,datamodelApiVersion_: DatamodelApiVersion1){
        var datamodel= DatamodelApiVersion1()
        first_serving.toString().toFloat()
        // Example: an amount of 1.5 is kept as "1.5" here and in nf_serving_size_qty.
        serving_set= first_serving.toString()
        datamodel.meal_quantity=mApp.meal_quantity

        datamodel.meal_name=mApp.meal_name
        datamodel.item_name=datamodelApiVersion_.item_name
        datamodel.brand_name=""
        datamodel.brand_id=""
        // The record keeps the typed amount and the measure chosen in the popup, not the food's
        // original serving.
        datamodel.nf_serving_size_qty=first_serving.toString()
        datamodel.nf_serving_size_unit=serving_unit
        // Example: 2 g saturated fat per 100 g API serving, with a chosen 150 g, becomes 2 / 100 *
        // 150 = 3.0 and is stored as "3.0".
        datamodel.nf_saturated_fat=ser(final_float_serving,datamodelApiVersion_.nf_saturated_fat.toDouble(),position,serving).toString()
        datamodel.nf_polyunsaturated_fat=ser(final_float_serving,datamodelApiVersion_.nf_polyunsaturated_fat.toDouble(),position,serving).toString()
        datamodel.nf_monounsaturated_fat=ser(final_float_serving,datamodelApiVersion_.nf_monounsaturated_fat.toDouble(),position,serving).toString()
        datamodel.nf_trans_fatty_acid=ser(final_float_serving,datamodelApiVersion_.nf_trans_fatty_acid.toDouble(),position,serving).toString()
        datamodel.nf_total_carbohydrate=ser(final_float_serving,datamodelApiVersion_.nf_total_carbohydrate.toDouble(),position,serving).toString()
        datamodel.nf_dietary_fiber=ser(final_float_serving,datamodelApiVersion_.nf_dietary_fiber.toDouble(),position,serving).toString()
        datamodel.nf_sugars=ser(final_float_serving,datamodelApiVersion_.nf_sugars.toDouble(),position,serving).toString()
        datamodel.nf_cholesterol=ser(final_float_serving,datamodelApiVersion_.nf_cholesterol.toDouble(),position,serving).toString()



        datamodel.nf_sodium=ser(final_float_serving,datamodelApiVersion_.nf_sodium.toDouble(),position,serving).toString()
        datamodel.nf_protein=ser(final_float_serving,datamodelApiVersion_.nf_protein.toDouble(),position,serving).toString()
        datamodel.nf_vitamin_a_dv=ser(final_float_serving,datamodelApiVersion_.nf_vitamin_a_dv.toDouble(),position,serving).toString()
        datamodel.nf_vitamin_c_dv=ser(final_float_serving,datamodelApiVersion_.nf_vitamin_c_dv.toDouble(),position,serving).toString()
        datamodel.nf_calcium_dv=ser(final_float_serving,datamodelApiVersion_.nf_calcium_dv.toDouble(),position,serving).toString()
        datamodel.nf_iron_dv=ser(final_float_serving,datamodelApiVersion_.nf_iron_dv.toDouble(),position,serving).toString()

        datamodel.nf_total_fat=ser(final_float_serving,datamodelApiVersion_.nf_total_fat.toDouble(),position,serving).toString()
        // Calories are rounded to a whole number. The three point setters ignore their argument and
        // compute the points from the scaled nutrients set above.
        datamodel.nf_calories=String.format("%.0f", ser(final_float_serving,datamodelApiVersion_.nf_calories.toDouble(),position,serving))
        datamodel.classic_points=String.format("%.0f", ser(final_float_serving,0.0,position,serving))
        datamodel.nf_potassium="1"
        datamodel.smart_points=String.format("%.0f", ser(final_float_serving,0.0,position,serving))
        datamodel.plus_points=String.format("%.0f", ser(final_float_serving,0.0,position,serving))


        // This throws IndexOutOfBoundsException if selecet_position is not already an index of
        // datamodel_list. That list only grows in onBindViewHolder. A row that is already ticked
        // keeps its place in the selection, with the new amounts.
        java.util.Collections.replaceAll(myList, datamodel_list.get(selecet_position), datamodel)
        datamodel_list.set(selecet_position,datamodel)
    }


    // Scales a nutrient amount given for the API serving weight to the chosen quantity and measure
    fun ser(total_change:Float,item_point:Double,position:Int,serving: Double):Double{
        // Turns the amount into a per-gram figure and multiplies it by the serving grams. Example:
        // 10 g protein in a 100 g API serving, with serving_cal giving 150 g, returns 10 / 100 *
        // 150 = 15.0.
        return ((((item_point)/serving_weight_grams_api)*(serving_cal(position,serving))))
    }
    override fun getItemCount(): Int {
        return items.size
    }
    /**
     * Returns the adapter's own list, so a caller holding it also sees later ticks, unticks and
     * replacements.
     */
    fun get_selected_list(): MutableList<DatamodelApiVersion1> {
        return myList
    }
    /**
     * mApp and the database are set up here, and onBindViewHolder reads mApp. RecyclerView always
     * creates a holder before it binds one, so it is ready by then.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The application context must be an App; otherwise the cast throws ClassCastException.
        mApp = context.applicationContext as App
        // A new database helper is created and its writable database opened on every holder
        // creation.
        database_app= Database_App(context)
        sqLiteDatabase=database_app!!.writableDatabase
        val v = LayoutInflater.from(context).inflate(R.layout.speak_popup_rv_cell, parent, false)

        return ViewHolder(v)
    }
    /**
     * Shows the score for one amount of the chosen measure in the popup's text view and writes the
     * matching label. The nutrients come from the given record, scaled through ser, and the
     * program setting picks the formula.
     */
    fun get_point_popup(position:Int,serving: Double,textView: TextView,label_textview:TextView,context: Context,datamodelApiVersion_: DatamodelApiVersion1){
        var avarage=""
        if (Utils.program(context)=="CALORIE"){
            label_textview.text="Calorie"
            // Example: scaled calories of 152.6 round to 153. Math.round returns a Long here,
            // which is narrowed to Int.
            avarage="${Math.round(ser(0f,datamodelApiVersion_.nf_calories.toDouble(),position,serving)).toInt()}"
        }
        else if(Utils.program(context)=="PLUS"){
            label_textview.text="Plus Points"
            pr_serv=ser(0f,datamodelApiVersion_.nf_protein.toDouble(),position,serving)
            carb_serv=ser(0f,datamodelApiVersion_.nf_total_carbohydrate.toDouble(),position,serving)
            fat_serv=ser(0f,datamodelApiVersion_.nf_total_fat.toDouble(),position,serving)
            fiber_serv=ser(0f,datamodelApiVersion_.nf_dietary_fiber.toDouble(),position,serving)
            avarage="${Utils.calcPlusPoints(pr_serv.toString(),carb_serv.toString(),fat_serv.toString(),fiber_serv.toString()).toString()}"
        }
        else if (Utils.program(context)=="CLASSIC"){
            cal_serv=ser(0f,datamodelApiVersion_.nf_calories.toDouble(),position,serving)
            fat_serv=ser(0f,datamodelApiVersion_.nf_total_fat.toDouble(),position,serving)
            fiber_serv=ser(0f,datamodelApiVersion_.nf_dietary_fiber.toDouble(),position,serving)
            label_textview.text="Classic Points"
            avarage="${Utils.clacClassic(cal_serv.toString(),fat_serv.toString(),fiber_serv.toString())}"
        }
        else if(Utils.program(context)=="SMART" || Utils.program(context)=="FLEX" || Utils.program(context)=="SMART PLUS (GREEN)"|| Utils.program(context)=="FLEX PRO (PURPLE)"){
            label_textview.text="Smart Points"
            cal_serv=ser(0f,datamodelApiVersion_.nf_calories.toDouble(),position,serving)
            saturated_fat_serv=ser(0f,datamodelApiVersion_.nf_saturated_fat.toDouble(),position,serving)
            sugar_serv=ser(0f,datamodelApiVersion_.nf_sugars.toDouble(),position,serving)
            protien_serv=ser(0f,datamodelApiVersion_.nf_protein.toDouble(),position,serving)
            avarage="${Utils.calcSmartPoints(cal_serv.toString(),saturated_fat_serv.toString(),sugar_serv.toString(),protien_serv.toString())}"
        }
        else return
        textView.text="$avarage"
        }
    /**
     * Each bind builds one record from the food's nutrient list and appends it to datamodel_list.
     * A row that is bound again therefore adds another list entry. Nothing is stored here: the
     * caller stores the ticked records when the user adds them.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A new record per bind. Every nutrient starts as "0.0", so the point formulas and the
        // popup get a number for each nutrient the food does not list.
        var datamodel= DatamodelApiVersion1()
        if (holder.selected_itam_name_tv != null) {
            holder.selected_itam_name_tv.text=items[position].foodName
        }
        datamodel.meal_quantity=mApp.meal_quantity
        datamodel.meal_name=mApp.meal_name
        datamodel.item_name=items[position].foodName
        datamodel.brand_name=""
        datamodel.brand_id=""
        datamodel.nf_calories="0.0"
        datamodel.nf_total_fat="0.0"
        datamodel.nf_saturated_fat="0.0"
        datamodel.nf_monounsaturated_fat="0.0"
        datamodel.nf_polyunsaturated_fat="0.0"
        datamodel.nf_trans_fatty_acid="0.0"
        datamodel.nf_cholesterol="0.0"
        datamodel.nf_sodium="0.0"
        datamodel.nf_total_carbohydrate="0.0"
        datamodel.nf_dietary_fiber="0.0"
        datamodel.nf_sugars="0.0"
        datamodel.nf_protein="0.0"
        datamodel.nf_vitamin_a_dv="0.0"
        datamodel.nf_vitamin_c_dv="0.0"
        datamodel.nf_calcium_dv="0.0"
        datamodel.nf_iron_dv="0.0"
        // The record starts out with the food's own serving size and unit. set_serving later
        // replaces both with the popup's choice.
        datamodel.nf_serving_size_qty=items[position].servingQty.toString()
        datamodel.nf_serving_size_unit=items[position].servingUnit



        if (holder.serving_tv != null) {
            holder.serving_tv.text= "${items[position].servingQty.toString()}${items[position].servingUnit.toString()}"
        }


        // Each attribute id matched below writes its value into one record field, and ids that are
        // not matched are skipped. If an id repeats, its last value wins.
        for (i in 0 until items[position].fullNutrients.size) {
            val attr_id=items[position].fullNutrients[i].attrId!!.toString()
            val value=items[position].fullNutrients[i].value
            if(attr_id=="208") {
                cal_calculation=value!!
                datamodel.nf_calories=cal_calculation.toString()
            }
            if (attr_id=="204")  {
                fat_calculation=value!!.toDouble()
                datamodel.nf_total_fat=fat_calculation.toString()
            }
            else if(attr_id=="606") {
                s_fat_calculation= value!!.toDouble()
                datamodel.nf_saturated_fat=s_fat_calculation.toString()
            }
            else if(attr_id=="645") {
                mono_saturated_fat_double=value!!.toDouble()
                datamodel.nf_monounsaturated_fat=mono_saturated_fat_double.toString()
            }
            else if(attr_id=="646") {
                poly_saturated_fat_double=value
                datamodel.nf_polyunsaturated_fat=poly_saturated_fat_double.toString()
            }
            else if(attr_id=="605") {
                trans_fatty_acid_double=value
                datamodel.nf_trans_fatty_acid=trans_fatty_acid_double.toString()
            }
            else if(attr_id=="601") {
                cholestrol_double=value
                datamodel.nf_cholesterol=cholestrol_double.toString()
            }
            else if(attr_id=="307") { sodium_double=value
                datamodel.nf_sodium=sodium_double.toString()
            }
            else if(attr_id=="205") { carb_calculation=value!!.toDouble()
                datamodel.nf_total_carbohydrate=carb_calculation.toString()
            }
            else if(attr_id=="291") { fiber_calculation=value!!.toDouble()
                datamodel.nf_dietary_fiber=fiber_calculation.toString()
            }
            else if(attr_id=="269") { sugar_calculation=value!!.toDouble()
                datamodel.nf_sugars=sugar_calculation.toString()
            }
            else if(attr_id=="203") {
                protein_calculation=value!!.toDouble()
                datamodel.nf_protein=protein_calculation.toString()
            }
            else if(attr_id=="318") { vitamon_a_double=value
                datamodel.nf_vitamin_a_dv=vitamon_a_double.toString()
            }
            else if(attr_id=="401") { vitamin_c_double=value
                datamodel.nf_vitamin_c_dv=vitamin_c_double.toString()
            }
            else if(attr_id=="301") { calcium_double=value
                datamodel.nf_calcium_dv=calcium_double.toString()
            }
            else if(attr_id=="303") { iran_double=value
                datamodel.nf_iron_dv=iran_double.toString()
            }
            else if(attr_id=="306") {
                potasium_double=value
                datamodel.nf_potassium=potasium_double.toString()
            }


        }

        // The point values are computed from this food's record, where an absent nutrient is "0.0".
        plus_point=Utils.calcPlusPoints(datamodel.nf_protein,datamodel.nf_total_carbohydrate,datamodel.nf_total_fat,datamodel.nf_dietary_fiber)
        classic_point=Utils.clacClassic(datamodel.nf_calories,datamodel.nf_total_fat,datamodel.nf_dietary_fiber)
        smart_point=Utils.calcSmartPoints(datamodel.nf_calories,datamodel.nf_saturated_fat,datamodel.nf_sugars,datamodel.nf_protein)
        datamodel.plus_points=plus_point.toString()
        datamodel.smart_points=smart_point.toString()
        datamodel.classic_points=classic_point.toString()


        // The row shows the points of the active program. For other programs it shows the unscaled
        // calories from the record.
        if(Utils.program(context)=="PLUS"){
            var avarage="${plus_point.toString()} Point"
            holder.point_tv.text= avarage}
        else if(Utils.program(context)=="CLASSIC"){
            var avarage="${classic_point.toString()} Point"
        holder.point_tv.text= avarage}
        else if(Utils.program(context)=="SMART" || Utils.program(context)=="FLEX" || Utils.program(context)=="SMART PLUS (GREEN)"|| Utils.program(context)=="FLEX PRO (PURPLE)"){
            var avarage="${smart_point.toString()} Point"
            holder.point_tv.text= avarage}
        else holder.point_tv.text= "${datamodel.nf_calories} Cal"






    // The food's measures and its serving size and weight are copied into adapter fields before
    // the popup opens, because serving_cal and ser read those fields rather than the item. The
    // popup scales this bind's record, which holds the amounts for that serving weight.
    holder.serving_tv.setOnClickListener {
        // The list of measure names is rebuilt on every tap, so the picker only shows this food's
        // measures.
        array =ArrayList()
        alt_measure_list= items[position].altMeasures.orEmpty()
        selecet_position=position
        // Names are added in alt_measure_list order, which keeps picker indexes aligned with the
        // indexes serving_cal uses.
        for ((ava,altMeasure) in alt_measure_list.withIndex()) {
            array.add(altMeasure.measure)
        }
        // A food without other measures is edited in its own serving unit.
        if (array.isEmpty()) array.add(items[position].servingUnit)
        Log.d("teg_ba",array.toString())
        // ser and serving_cal read these fields, not the item. They must be set here, before the
        // popup's first preview.
        serving_quantity_api=items[position].servingQty
        serving_weight_grams_api=items[position].servingWeightGrams
        popup_window(it, items[position].servingQty!!.toString(), items[position].servingUnit,array.toTypedArray(),context,datamodel,holder)

    }
        // The record is added and removed by equality. set_serving replaces a ticked record in
        // myList too, so remove finds the record that is there. A reused row shows whether this
        // row's record is ticked, and the last row's listener is taken off first.
        holder.selected_check_cb.setOnCheckedChangeListener(null)
        // The record is appended only at the end of the bind. Example: when datamodel_list has 3
        // entries and position 3 is bound for the first time, the guard is false and the box shows
        // unticked.
        holder.selected_check_cb.isChecked = position < datamodel_list.size && myList.contains(datamodel_list[position])
        holder.selected_check_cb.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {
                // datamodel_list is indexed when the box is clicked, not at bind time, so by then
                // this bind's record is already in the list.
                myList.add(datamodel_list.get(position))

            } else {
                myList.remove(datamodel_list.get(position))

            }


        }
        // The edit icon opens the same popup as tapping the serving text.
        holder.edit_iv.setOnClickListener {
            var popit=holder.serving_tv
            popit.performClick()
        }
        // Appended last, so during this bind the list does not yet hold an entry for the row's
        // position.
        datamodel_list.add(datamodel)

    }
    /**
     * third_serving holds the picker's measure names, and index_int is the selected picker index.
     * Because the listeners below capture index_int, the text watcher and OK always use the latest
     * selection.
     */
    fun popup_window(v: View,serving: String,serving_unit_get:String,third_serving:Array<String>?,context: Context,datamodelApiVersion_: DatamodelApiVersion1,holder:ViewHolder) {
        var index_int=0
        val inflater = v.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.popup_serving, null)
        var width = LinearLayout.LayoutParams.MATCH_PARENT
        var height = LinearLayout.LayoutParams.MATCH_PARENT
        val focus = true
        // A full-screen, focusable popup, so the amount field can take keyboard input. Outside
        // touches go to the popup, not to the list.
        val popupWindow = PopupWindow(view, width, height, focus)
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
        val shadowView = view.findViewById<View>(R.id.shadowView)
        shadowView.visibility = View.VISIBLE
        var ok_button=view.findViewById<Button>(R.id.ok_button)
        var can_button=view.findViewById<Button>(R.id.cancel_button)
        var points_calories_textview=view.findViewById<TextView>(R.id.point_calories_textview)
        var points_calories_program_textview=view.findViewById<TextView>(R.id.point_calories_program_textview)
        var serving_set_edittext=view.findViewById<EditText>(R.id.serving_edittext)
        var serving_unite_np=view.findViewById<NumberPicker>(R.id.third_serving)
        serving_set_edittext.setText(serving)
        serving_unit=serving_unit_get
        serving_unite_np.minValue = 0
        // The picker range runs from 0 to size - 1. The caller always passes at least one name, so
        // the maximum is never below 0.
        if (third_serving != null) {
            serving_unite_np.maxValue =third_serving.size-1
        }
        serving_unite_np.displayedValues = third_serving
        if (third_serving != null) {
            // Preselects the last name that contains the current unit as a substring. Example:
            // with "cup" and "cup, chopped", both match and index 1 is chosen.
            for (ava in 0 until third_serving.size) {
                var item_array=third_serving[ava]
                if(item_array.contains(serving_unit)){
                    index_int=ava
                    serving_unite_np.value=ava
                }
            }
        }

        // First preview, using the food's serving quantity as text, for example "1.0".
        var temp_serving=serving_set_edittext.text.toString().toDouble()
        get_point_popup(
                index_int,
            temp_serving,
            points_calories_textview,
            points_calories_program_textview,

            context,datamodelApiVersion_)



        // Recomputes the preview after every edit. An empty field or a lone "." is skipped, so the
        // previous value stays on screen.
        serving_set_edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if(s.length!=0){
                if (serving_set_edittext.text.toString() != ".") {
                    get_point_popup(
                        index_int,
                        serving_set_edittext.text.toString().toDouble(),
                        points_calories_textview,
                        points_calories_program_textview,
                        context,datamodelApiVersion_)
                }}
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        serving_unite_np.setOnValueChangedListener(object :NumberPicker.OnValueChangeListener{
            override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
                // Updates the shared index before the preview, so OK and later text edits use the
                // new measure.
                index_int = serving_unite_np.value

                if (Utils.check_null_string(serving_set_edittext.text.toString())) {

                    if (serving_set_edittext.text.toString() == "."){

                        return
                    }
                    get_point_popup(
                        index_int, serving_set_edittext.text.toString().toDouble(),
                        points_calories_textview,
                        points_calories_program_textview,
                        context,datamodelApiVersion_)


                }
                else{
                    // If the check fails, the preview is computed for an amount of 0.0, unless the
                    // field holds only ".".
                    if (serving_set_edittext.text.toString() == "."){
                        return
                    }
                    get_point_popup(
                        index_int,
                        0.0,
                        points_calories_textview,
                        points_calories_program_textview,

                        context,datamodelApiVersion_)


                }
            }
        })




        // OK acts only when Utils.check_null_string accepts the text. The row's point and serving
        // texts take the previewed values before set_serving rebuilds the record.
        ok_button.setOnClickListener {


            if (Utils.check_null_string(serving_set_edittext.text.toString())){
                // serving_unit must be updated before set_serving, which copies it into the new
                // record.
                serving_unit=third_serving!![index_int]
                holder.point_tv.text=points_calories_textview.text
                holder.serving_tv.text= serving_set_edittext.text.toString()+third_serving[index_int]


            // The typed amount is passed both as the stored quantity and as the scaling amount.
            set_serving(
                serving_set_edittext.text.toString().toDouble(),index_int,serving_set_edittext.text.toString().toDouble(),datamodelApiVersion_)

                popupWindow.dismiss()}
        }
        // Cancel closes the popup without changing the row or any record.
        can_button.setOnClickListener {
            popupWindow.dismiss()
        }


    }
}
