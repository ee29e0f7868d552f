/*
 * Lists the saved custom and weight reminders and opens the editor for one. Each time the screen
 * comes to the front, it reloads the active reminders from ReminderDatabase and keeps only those
 * two types. It then refreshes the adapter, which reads the same list. While in front, it also
 * reloads on the local refresh broadcast. Opening the editor closes this screen, so the list is
 * rebuilt when it is started again.
 */
package belvarex.diet.tracker.update_version.Reminder_view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Database.ReminderDatabase;
import belvarex.diet.tracker.update_version.Utils_Reminder.DateAndTimeUtil;
import belvarex.diet.tracker.update_version.datamodel.edmom.Reminder;

/**
 * The list of the reminders Reminder_add saves: custom ones (type "0") and the weight reminder
 * (type "6"). A row opens Reminder_add to edit it, the add button opens it for a new one.
 * Reminder_add comes back by starting a new Reminder_show, so this screen closes when it opens
 * Reminder_add.
 */
public class Reminder_show extends AppCompatActivity {

    /**
     * loadReminders refills this list, and the adapter reads rows from it by position.
     */
    private final List<Reminder> reminders = new ArrayList<>();
    private ReminderAdapter adapter;
    private TextView txt_no_reminder;

    /**
     * AlarmReceiver sends BROADCAST_REFRESH after a reminder fired and moved to its next time.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadReminders();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_show);

        RecyclerView reminder_list = findViewById(R.id.reminder_list);
        txt_no_reminder = findViewById(R.id.txt_no_reminder);
        Button btn_add_reminder = findViewById(R.id.btn_add_reminder);

        adapter = new ReminderAdapter();
        reminder_list.setLayoutManager(new LinearLayoutManager(this));
        reminder_list.setAdapter(adapter);

        btn_add_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReminder(null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading before registering means the list is current even if a refresh was sent while
        // the screen was paused and so was missed.
        loadReminders();
        // The receiver is registered only between onResume and onPause, so no refresh reaches a
        // screen that is not in front.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("BROADCAST_REFRESH"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    private void loadReminders() {
        // The database is opened for each load and closed once the list is read, so no connection
        // is held between loads.
        ReminderDatabase db = ReminderDatabase.getInstance(Reminder_show.this);
        // Cleared first, so a reload replaces the rows rather than duplicating them.
        reminders.clear();
        // list 1 holds the active reminders, earliest first
        for (Reminder reminder : db.getNotificationList(1)) {
            // The constant comes first, so a reminder with a null type is skipped instead of
            // throwing. Every type other than "0" and "6" is left out.
            if ("0".equals(reminder.getType()) || "6".equals(reminder.getType())) {
                reminders.add(reminder);
            }
        }
        db.close();
        // notifyDataSetChanged redraws every row, because the list was rebuilt whole.
        adapter.notifyDataSetChanged();
        txt_no_reminder.setVisibility(reminders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A null reminder opens Reminder_add for a new one; a weight reminder is opened as one, so that
     * saving keeps its type.
     */
    private void openReminder(Reminder reminder) {
        Intent intent = new Intent(Reminder_show.this, Reminder_add.class);
        if (reminder != null) {
            // The id tells Reminder_add which saved reminder to load.
            intent.putExtra("NOTIFICATION_ID", reminder.getId());
            if ("6".equals(reminder.getType())) {
                intent.putExtra("Weight_reminder", 1);
            }
        }
        startActivity(intent);
        // Closing here keeps this list from staying under the editor, which starts a fresh
        // Reminder_show when it returns.
        finish();
    }

    private class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final TextView txt_title, txt_time, txt_repeat;

            Holder(View itemView) {
                super(itemView);
                txt_title = itemView.findViewById(R.id.txt_reminder_title);
                txt_time = itemView.findViewById(R.id.txt_reminder_time);
                txt_repeat = itemView.findViewById(R.id.txt_reminder_repeat);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_reminder_show, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final Reminder reminder = reminders.get(position);
            Calendar calendar = DateAndTimeUtil.parseDateAndTime(reminder.getDateAndTime());
            holder.txt_title.setText(reminder.getTitle());
            holder.txt_time.setText(DateAndTimeUtil.toStringReadableDate(calendar) + ", "
                    + DateAndTimeUtil.toStringReadableTime(calendar, Reminder_show.this));
            String[] repeats = getResources().getStringArray(R.array.repeat_array);
            int repeatType = reminder.getRepeatType();
            // repeatType indexes R.array.repeat_array. A value outside it, such as -1 or one past
            // the end, shows empty text instead of throwing.
            holder.txt_repeat.setText(repeatType >= 0 && repeatType < repeats.length ? repeats[repeatType] : "");
            // The listener is set again on every bind, so a recycled row opens the reminder it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openReminder(reminder);
                }
            });
        }

        @Override
        public int getItemCount() {
            return reminders.size();
        }
    }
}
