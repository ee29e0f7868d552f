package belvarex.diet.tracker.update_version.Database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.datamodel.Datamodel_weight;

public class Database_App extends SQLiteOpenHelper {


    private Context mContext;

    /************* WORKOUT CALCULATION ************/
    public int workout_calc(String workout_type, int time) {

        //getting weight
        String weight_lb = Utils.weight(mContext);
        double weight_ = Double.parseDouble(weight_lb);
        // The stored weight is multiplied by 2.204 before the intensity factor is applied.
        weight_ = weight_ * 2.204;

        int workout_type_significant;

        if(workout_type.equals("light intensity")) {
            // Example for light intensity: 70 * 2.204 = 154.28, times 30 = 4628.4, times 0.00033 =
            // 1.53, which rounds to 2.
            weight_ = (weight_ * time );
            weight_= weight_ * 0.00033;
            workout_type_significant = (int) Math.round(weight_);

        }else if(workout_type.equals("High intensity")){
            weight_ = (weight_ * time );
            weight_= weight_ * 0.00117;
            workout_type_significant = (int) Math.round(weight_);

        }else
        {
            weight_ = (weight_ * time );
            weight_= weight_ * 0.00047;
            workout_type_significant = (int) Math.round(weight_);

        }

        return workout_type_significant;
    }

    /********* WEIGHT COUNTING **************/
    public Datamodel_weight weight_counting(String today_date, Context context)
    {

        Calendar cal = Calendar.getInstance();

        double max_7days = 0;
        double max_30days = 0;
        double max_90days = 0;
        double lostalltime = 0;

        SimpleDateFormat sfd = new SimpleDateFormat("dd/MM/yyyy");
        // If today_date fails to parse, selected_Date stays null and the loop would format a null
        // date, while cal keeps the current date.
        Date selected_Date = null;
            try {
                selected_Date = sfd.parse(today_date);
                cal.setTime(selected_Date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        for(int i=0; i<90;i++ )
        {
            //getting the date
            if(i != 0) {
                // Steps back one day per loop; i = 0 stays on today_date itself.
                cal.add(Calendar.DAY_OF_MONTH, -1);
                String date = sfd.format(cal.getTime());
                try {
                    selected_Date = sfd.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            //getting the weight of the date
            double mweight = get_daily_weight(sfd.format(selected_Date));
            // The 7-day window is i = 0..7, which is eight days counting today_date.
            if(i<= 7){
                // Zero means no weight was logged for that day, so it is skipped. A new 7-day high
                // also resets the 30-day and 90-day values, keeping max_7days <= max_30days <=
                // max_90days.
                if ((max_7days == 0&& mweight != 0) || (mweight > max_7days&& mweight != 0)) {
                    max_90days = mweight ;max_30days = mweight;max_7days = mweight;
                }
            }
            else if(i> 7 && i<=30) {
                if ((max_30days ==0 && mweight != 0) || (mweight > max_30days && mweight != 0)) {
                    max_90days = mweight ;max_30days = mweight;
                }
            }else if(i< 90 && i> 30)
            {
                // Days 31 to 89 can only raise the 90-day maximum; they never touch the 7-day or
                // 30-day values.
                if((max_90days == 0&& mweight != 0)|| (mweight != 0 && mweight > max_90days )) {
                    max_90days = mweight;
                }
            }

            // lostalltime always ends equal to max_90days, because max_90days only ever grows.
            if(max_90days > lostalltime)
                lostalltime = max_90days;

        }
        Datamodel_weight dm_weight = new Datamodel_weight();

        dm_weight.setLost_in_7days(max_7days);
        dm_weight.setLost_in_30days(max_30days);
        dm_weight.setLost_in_90days(max_90days);
        dm_weight.setLostalltime(lostalltime);

        return dm_weight;
    }

    //day sort
    abstract class StringDateComparator implements Comparator<Datamodel_weight> {
        SimpleDateFormat dateformat = new SimpleDateFormat("dd/MM/yyyy");

        /**
         * An unparsable date compares as equal (returns 0).
         */
        public int compare(String lhs, String rhs) {
            try {
                return dateformat.parse(lhs).compareTo(dateformat.parse(rhs));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return 0;
        }
    }
}
