/*
 * An ingredient filter screen that keeps a list of ingredient strings and exposes it through
 * get_ingreadiant. Like the calorie filter, it requires its host to implement calories_interface
 * when attached. Each onCreateView starts the list over as empty.
 */
package belvarex.diet.tracker.update_version.Fragment.Filter_fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import belvarex.diet.tracker.R
import belvarex.diet.tracker.update_version.Recipy.calories_interface

class Ingredients : Fragment() {

    lateinit var  calories_interface: calories_interface

    var list_ingrediant = mutableListOf<String>()
  fun get_ingreadiant():MutableList<String> {

    return list_ingrediant
  }

    companion object {
        fun newInstance(message: String): Ingredients {

            return Ingredients()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context !is calories_interface) throw RuntimeException("${requireContext()} must implement FragmentEvent")
        calories_interface = context
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(R.layout.fragment_ingredients,container,false)

        // This assigns a new list object instead of clearing the old one. A reference a caller got
        // earlier from get_ingreadiant stays the old list and no longer matches the field.
        list_ingrediant =mutableListOf()




        return root    }



}
