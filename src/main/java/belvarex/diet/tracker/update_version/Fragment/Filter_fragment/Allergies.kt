/*
 * Lets the user tick up to nine allergy-related labels and keeps the ticked ones in a map under
 * the single key "Health". onCreateView inflates the layout, Init binds the nine boxes, and then
 * each box gets a listener that adds or removes its label in list_h and stores list_h in
 * list_allergy. Other code reads the picks through getlist_allergy. onAttach requires the host
 * context to implement calories_interface before any of this runs.
 */
package belvarex.diet.tracker.update_version.Fragment.Filter_fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import belvarex.diet.tracker.R
import belvarex.diet.tracker.update_version.Recipy.calories_interface

class Allergies: Fragment() {
    /**
     * Stays empty until the first box changes state, so a reader may find no "Health" key at all.
     */
    var list_allergy: MutableMap<String,List<String>> = mutableMapOf()
    /**
     * Holds labels in the order they were ticked, for example ticking box 3 then box 1 gives
     * ["dairy-free", "gluten-free"].
     */
    var list_h = mutableListOf<String>()
    lateinit var check_1: CheckBox
    lateinit var check_2: CheckBox
    lateinit var check_3: CheckBox
    lateinit var check_4: CheckBox
    lateinit var check_5: CheckBox
    lateinit var check_6: CheckBox
    lateinit var check_7: CheckBox
    lateinit var check_8: CheckBox
    lateinit var check_9: CheckBox
    /**
     * Set only in onAttach from the host context.
     */
    lateinit var calories_interface: calories_interface

    companion object{
        /**
         * Takes no arguments, so the fragment starts with no picks.
         */
        fun newInstance() = Allergies()
    }
    /**
     * Must run before any checkbox field is read, because reading a lateinit field that is still
     * unset throws.
     */
    fun Init(view: View){
        check_1 = view.findViewById(R.id.check_1)
        check_2 = view.findViewById(R.id.check_2)
        check_3 = view.findViewById(R.id.check_3)
        check_4 = view.findViewById(R.id.check_4)
        check_5 = view.findViewById(R.id.check_5)
        check_6 = view.findViewById(R.id.check_6)
        check_7 = view.findViewById(R.id.check_7)
        check_8 = view.findViewById(R.id.check_8)
        check_9 = view.findViewById(R.id.check_9)
    }
    /**
     * Returns the live map rather than a copy, so a caller holding it sees later ticks and
     * unticks.
     */
    fun getlist_allergy(): Map<String,List<String>>{
        return list_allergy
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement calories_interface makes attaching fail with a
        // RuntimeException.
        if (context is calories_interface){
            calories_interface = context
        }else{
            throw RuntimeException("${requireContext()} must implement FragmentEvent")
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the view to the container to the fragment machinery.
        var view = inflater.inflate(R.layout.fragment_allergies,container, false)
        Init(view)
        // Restored checked state refires the listeners below on the new boxes, rebuilding list_h.
        list_h.clear()
        // Every listener follows the same pattern: a tick appends the box's label and an untick
        // removes it. A box only fires on a real state change, so list_h normally holds each label
        // at most once.
        check_1.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button1: CompoundButton, state: Boolean) {
                if (state){
                    list_h.add("gluten-free")
                }else{
                    // remove drops the first matching entry, and does nothing if the label is
                    // absent.
                    list_h.remove("gluten-free")

                }
                // The value stored is always the same list_h object, so this put only makes sure
                // the "Health" key exists. The list's contents already changed in place above.
                list_allergy.put("Health",list_h)
            }
        })
        check_2.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button1: CompoundButton, state: Boolean) {
                if (state){
                    list_h.add("fish-free")
                }else{
                    list_h.remove("fish-free")
                }
                list_allergy.put("Health",list_h)
            }
        })
        check_3.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button1: CompoundButton, state: Boolean) {
                if (state){
                    list_h.add("dairy-free")
                }else{
                    list_h.remove("dairy-free")
                }
                list_allergy.put("Health",list_h)
            }
        })
        check_4.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button1: CompoundButton, state: Boolean) {
                if (state){
                    list_h.add("shellfish-free")
                }else{
                    list_h.remove("shellfish-free")
                }
                list_allergy.put("Health",list_h)
            }
        })
        check_5.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button1: CompoundButton, state: Boolean) {
                if (state){
                    list_h.add("egg-free")
                }else{
                    list_h.remove("egg-free")
                }
                list_allergy.put("Health",list_h)
            }
        })
        check_6.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button1: CompoundButton, state: Boolean) {
                if (state){
                    list_h.add("tree-nut-free")
                }else{
                    list_h.remove("tree-nut-free")
                }
                list_allergy.put("Health",list_h)
            }
        })
        check_7.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button1: CompoundButton, state: Boolean) {
                if (state){
                    list_h.add("soy-free")
                }else{
                    list_h.remove("soy-free")
                }
                list_allergy.put("Health",list_h)
            }
        })
        check_8.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button1: CompoundButton, state: Boolean) {
                if (state){
                    list_h.add("peanut-free")
                }else{
                    list_h.remove("peanut-free")
                }
                list_allergy.put("Health",list_h)
            }
        })
        // Box 9 is the last box wired, and it follows the same add-or-remove pattern with its own
        // label.
        check_9.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button1: CompoundButton, state: Boolean) {
                if (state){
                    list_h.add("wheat-free")
                }else{
                    list_h.remove("wheat-free")
                }
                list_allergy.put("Health",list_h)
            }
        })
        // The listeners stay attached to the returned view, so every later tick updates
        // list_allergy directly.
        return view
    }


}
