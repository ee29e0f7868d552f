/*
 * Supplies pager pages: position 0 gets a new Food_fragmetn_Calu, and every other position gets a
 * new Fragment_workout_calc. The page count is whatever the constructor received, so a count above
 * 2 repeats the workout page. getItem builds a fresh fragment on each call, and
 * FragmentStatePagerAdapter decides when to call it.
 */
package belvarex.diet.tracker.Oldversion_.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import belvarex.diet.tracker.Oldversion_.Fragment.Food_fragmetn_Calu;
import belvarex.diet.tracker.Oldversion_.Fragment.Fragment_workout_calc;

public class pageadapter extends FragmentStatePagerAdapter {

      int count;
    public pageadapter(FragmentManager fm, int count) {
        super(fm);

        this.count = count;
    }


    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {



        if(position==0)
        {

            Food_fragmetn_Calu food_fragmetn_calu=new Food_fragmetn_Calu();


            return food_fragmetn_calu;

        }

        else {

            Fragment_workout_calc fragment_workout_calc=new Fragment_workout_calc();

            return fragment_workout_calc;
        }



    }
}
