/*
 * Feeds ViewPager pages from a list of Fragment_datamodel entries. The page count, the page
 * fragment and the tab title all come from the same index in that list.
 */
package belvarex.diet.tracker.update_version.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import belvarex.diet.tracker.update_version.datamodel.Fragment_datamodel

class fragmentpager_adapter(fragmentManager: FragmentManager, val list_fragment: List<Fragment_datamodel>):FragmentStatePagerAdapter(fragmentManager){
    override fun getCount(): Int {
        return list_fragment.size
    }

    /**
     * This returns the fragment instance stored in the list instead of creating a new one each
     * time the pager asks for it.
     */
    override fun getItem(position: Int): Fragment {
        return list_fragment[position].fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return list_fragment.get(position).title
    }
}
