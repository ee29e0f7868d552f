/*
 * Pairs a Fragment with its title string; data-class equality compares both fields.
 */
package belvarex.diet.tracker.update_version.datamodel

import androidx.fragment.app.Fragment

data class Fragment_datamodel(val fragment: Fragment,val title: String)
