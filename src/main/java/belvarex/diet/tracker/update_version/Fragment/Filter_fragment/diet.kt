/*
 * Shows eleven diet-filter checkboxes and keeps a map of what is ticked. Each box adds its label
 * to one of two lists when ticked and removes it when unticked. Every toggle then stores that list
 * under "Health" or "Diet" in list_diet. The host activity must implement calories_interface,
 * which onAttach checks before any view exists. onCreateView inflates the layout, binds the boxes
 * through Init, empties both lists and only then wires the listeners; callers read the current
 * selection with get_list_diet.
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

class diet : Fragment() {

    companion object {

        /**
         * Takes no arguments, so a new fragment starts with empty lists and gets its state only
         * from checkbox changes.
         */
        fun newInstance(): diet {
            return diet()
        }
    }


    /**
     * Set in onAttach from the host context; being lateinit, reading it before attach throws.
     */
    lateinit var calories_interface: calories_interface

    /**
     * Labels of ticked boxes 1, 2, 3 and 10, stored under the "Health" key.
     */
    var list_h=mutableListOf<String>()
    /**
     * Labels of ticked boxes 4 to 9 and 11, stored under the "Diet" key.
     */
    var list_d=mutableListOf<String>()

    /**
     * Holds the list objects list_h and list_d themselves, so later add, remove or clear calls
     * show up here without another put. A key is absent until a box of its group is first toggled.
     * After every box in that group is unticked, the key stays and maps to an empty list.
     */
    var list_diet= mutableMapOf<String,MutableList<String>>()
    /**
     * Returns the live map, not a snapshot, so a caller that keeps it sees later toggles and
     * shares the fragment's lists.
     */
    fun get_list_diet(): MutableMap<String,MutableList<String>> {
        return list_diet
    }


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

    /**
     * Binds the eleven boxes by id. It must run before the listeners in onCreateView touch check_1
     * to check_11, which would otherwise throw for an uninitialized lateinit.
     */
    fun Init(view: View)
    {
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

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails during attach if the host does not implement calories_interface, so the fragment
        // cannot run without one.
        if (context is calories_interface) {
            calories_interface = context as calories_interface
        } else {
            throw RuntimeException("${this.requireContext()} must implement FragmentEvent")
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment

        var view= inflater.inflate(R.layout.fragment_diet, container, false)

        this.Init(view);

        // Restored checked state refires the listeners below on the new boxes, rebuilding both lists.
        list_h.clear()
        // Clearing keeps the same list objects, so any key already in list_diet now maps to an
        // empty list rather than disappearing.
        list_d.clear()

        // Each listener follows one pattern: on tick it appends the label, on untick it removes
        // the first matching label, then it puts the group's list back. For example, ticking box 1
        // then box 10 gives Health mapped to [vegetarian, alcohol-free], in click order; unticking
        // box 1 then leaves [alcohol-free].
        check_1.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if(isChecked)
                {
                    list_h.add("vegetarian")
                }
                else {
                    list_h.remove("vegetarian")
                }
                // Putting the same list again only changes the map the first time, when it creates
                // the "Health" key.
                list_diet.put("Health",list_h)
            }

        })


        check_2.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if(isChecked)
                {
                    list_h.add("vegan")
                }
                else {
                    list_h.remove("vegan")
                }
                list_diet.put("Health",list_h)
            }

        })



        check_3.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if(isChecked)
                {
                    list_h.add("paleo")
                }
                else {
                    list_h.remove("paleo")
                }
                list_diet.put("Health",list_h)
            }

        })


        // Boxes 4 to 9 and 11 feed list_d, while box 10 goes to Health despite its place in the
        // numbering.
        check_4.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if(isChecked)
                {
                    list_d.add("high-fiber")
                }
                else {
                    list_d.remove("high-fiber")
                }
                list_diet.put("Diet",list_d)
            }

        })


        check_5.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if(isChecked)
                {
                    list_d.add("high-protein")
                }
                else {
                    list_d.remove("high-protein")
                }
                list_diet.put("Diet",list_d)
            }

        })


        check_6.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if(isChecked)
                {
                    list_d.add("low-carb")
                }
                else {
                    list_d.remove("low-carb")
                }
                list_diet.put("Diet",list_d)
            }

        })


        check_7.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if(isChecked)
                {
                    list_d.add("low-fat")
                }
                else {
                    list_d.remove("low-fat")
                }
                list_diet.put("Diet",list_d)
            }

        })



        check_8.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if(isChecked)
                {
                    list_d.add("low-sodium")
                }
                else {
                    list_d.remove("low-sodium")
                }

                list_diet.put("Diet",list_d)
            }

        })


        check_9.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if(isChecked)
                {
                    list_d.add("low-sugar")
                }
                else {
                    list_d.remove("low-sugar")
                }
                list_diet.put("Diet",list_d)
            }

        })


        check_10.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if(isChecked)
                {
                    list_h.add("alcohol-free")
                }
                else {
                    list_h.remove("alcohol-free")
                }

                list_diet.put("Health",list_h)
            }

        })



        check_11.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if(isChecked)
                {
                    list_d.add("balanced")
                }
                else {
                    list_d.remove("balanced")
                }
                list_diet.put("Diet",list_d)
            }

        })





        // The returned view holds the wired boxes; the lists fill only as checkbox states change
        // after this point.
        return  view;
    }

}
