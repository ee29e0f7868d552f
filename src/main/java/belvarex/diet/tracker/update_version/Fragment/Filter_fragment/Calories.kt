/*
 * A calorie filter screen: twelve checkboxes each stand for one calorie range string, and ticking
 * or unticking a box adds or removes that string in one shared list. The list is stored under the
 * key "calories" in data_calories, and getlist hands that map to callers. onAttach requires the
 * host to implement calories_interface before any view exists. onCreateView then inflates the
 * layout, binds the boxes through Init, empties the list and attaches the listeners, in that
 * order.
 */
package belvarex.diet.tracker.update_version.Fragment.Filter_fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import belvarex.diet.tracker.R
import belvarex.diet.tracker.update_version.Recipy.calories_interface

class Calories : Fragment() {

    companion object {
        fun newInstance(): Calories {
            return Calories()
        }
    }

    /**
     * Holds the host context as a calories_interface; it is set only in onAttach, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var  calories_interface: calories_interface

    lateinit var check_1: CheckBox
    lateinit var check_2: CheckBox
    lateinit var check_3: CheckBox
    lateinit var check_4: CheckBox
    lateinit var check_5: CheckBox
    lateinit var check_6: CheckBox
    lateinit var check_7: CheckBox
    lateinit var check_8: CheckBox
    lateinit var check_9: CheckBox
    lateinit var check_10: CheckBox
    lateinit var check_11: CheckBox
    lateinit var check_12: CheckBox

    /**
     * The selected ranges, in the order their boxes were ticked; this same list object is never
     * replaced, only cleared and edited.
     */
    var list =   mutableListOf<String>()
    /**
     * Gets its "calories" entry on the first toggle only, so until a box changes, getlist returns
     * an empty map.
     */
    var data_calories  = mutableMapOf<String,MutableList<String>?>()

    /**
     * Must run before any check_N is touched, because the boxes are lateinit and onCreateView sets
     * their listeners right after this call.
     */
    fun Init(view : View){

        check_1 = view.findViewById(R.id.check_1)
        check_2 = view.findViewById(R.id.check_2)
        check_3 = view.findViewById(R.id.check_3)
        check_4 = view.findViewById(R.id.check_4)
        check_5 = view.findViewById(R.id.check_5)
        check_6 = view.findViewById(R.id.check_6)
        check_7 = view.findViewById(R.id.check_7)
        check_8 = view.findViewById(R.id.check_8)
        check_9 = view.findViewById(R.id.check_9)
        check_10 = view.findViewById(R.id.check_10)
        check_11 = view.findViewById(R.id.check_11)
        check_12 = view.findViewById(R.id.check_12)

    }

    /**
     * Returns the live map, not a copy, and its "calories" value is the same object as list. A
     * caller holding it therefore sees later ticks, and it sees the list.clear() in onCreateView.
     */
    fun getlist(): MutableMap<String,MutableList<String>?>{

        return  data_calories
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host does not implement calories_interface,
        // so the fragment cannot attach to a host of the wrong type.
        if (context !is calories_interface) throw RuntimeException("${requireContext()} must implement FragmentEvent")
        calories_interface = context
    }
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(R.layout.fragment_calories, container, false)

        // The root is not yet attached to container (the inflate call passes false), so the
        // lookups search only this fragment's layout.
        Init(root)

        // Restored checked state refires the listeners below on the new boxes, rebuilding list.
        list.clear()

        // Each listener follows the same pattern: add its range when checked, remove it when
        // unchecked, then put list back under "calories". The listener fires only when the state
        // changes, so a box adds its string at most once per tick. Example: tick check_1 and then
        // check_7, and list is ["100-200", "50-100"]. Untick check_1, and it becomes ["50-100"].
        check_1.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {

                if (isChecked){

                    list?.add("100-200")

                }else{
                  // remove drops only the first equal string and returns false if none is present.
                  // With the list cleared at view creation, an untick always finds the string its
                  // own tick added.
                  list?.remove("100-200")

                }

                // Putting the same list reference again keeps the key present after the first
                // toggle; the map already holds this list, so the put changes no contents.
                data_calories.put("calories", list)
            }})



        check_2.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {

                if (isChecked){

                    list?.add("100-300")

                }else{
                    list?.remove("100-300")

                }

                data_calories.put("calories", list)
            }})



        check_3.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {

                if (isChecked){

                    list?.add("100-700")

                }else{
                    list?.remove("100-700")

                }

                data_calories.put("calories", list)
            }})



        check_4.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {

                if (isChecked){

                    list?.add("200-300")

                }else{
                    list?.remove("200-300")

                }

                data_calories.put("calories", list)
            }})



        check_5.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {

                if (isChecked){

                    list?.add("300-400")

                }else{
                    list?.remove("300-400")

                }

                data_calories.put("calories", list)
            }})




        check_6.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {

                if (isChecked){

                    list?.add("400-500")

                }else{
                    list?.remove("400-500")

                }

                data_calories.put("calories", list)
            }})


        check_7.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {

                if (isChecked){

                    // Ranges are not added in numeric order: this box adds "50-100" even though it
                    // comes after the 100-range boxes, so the list order follows tick order, not
                    // range order.
                    list?.add("50-100")

                }else{
                    list?.remove("50-100")

                }

                data_calories.put("calories", list)
            }})



        check_8.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {

                if (isChecked){

                    list?.add("500-600")

                }else{
                    list?.remove("500-600")

                }

                data_calories.put("calories", list)
            }})



        check_9.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {

                if (isChecked){

                    list?.add("600-700")

                }else{
                    list?.remove("600-700")

                }

                data_calories.put("calories", list)
            }})



        check_10.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {

                if (isChecked){

                    list?.add("700-800")

                }else{
                    list?.remove("700-800")

                }

                data_calories.put("calories", list)
            }})



        check_11.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {

                if (isChecked){

                    // This range overlaps others, as does "0-700" below, so several selected
                    // strings can cover the same calorie value; the list keeps each one as a
                    // separate entry.
                    list?.add("0-200")

                }else{
                    list?.remove("0-200")

                }

                data_calories.put("calories", list)
            }})



        check_12.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {

                if (isChecked){

                    list?.add("0-700")

                }else{
                    list?.remove("0-700")

                }

                data_calories.put("calories", list)
            }})



// All twelve listeners are in place before the view is returned, so the state the fragment
// restores later reaches list through them.
return root
    }
}
