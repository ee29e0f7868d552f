/*
 * Lists the questions shown on a profile, with each question's text, reply count and date in one
 * row. Rows are appended one at a time, and each append redraws the whole list. Tapping a row
 * opens Show_question with that question's details passed as Intent extras.
 */
package belvarex.diet.tracker.update_version.online_forum.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_question;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.online_forum.Show_question;

public class Profile_profile_adapter extends RecyclerView.Adapter<Profile_profile_adapter.ViewHolder> {


    private List<Datamodel_question> question_list;

    public Profile_profile_adapter(Context context) {
        question_list=new ArrayList<>();
    }

    /**
     * Each call notifies a full data change, so adding many questions in a row causes one full
     * redraw per question.
     */
    public void add_question_profile(Datamodel_question datamodel_question)
    {
        question_list.add(datamodel_question);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return question_list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.questionView.setText(question_list.get(position).getDescription());
        // The reply count is shown with a suffix. For example, a reply value of 3 is displayed as
        // "3 Reply".
        holder.replyView.setText(question_list.get(position).getReply() + " Reply");
        holder.dateView.setText(question_list.get(position).getDate_time());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_profile,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView questionView,replyView,dateView;

        public ViewHolder(View itemView) {
            super(itemView);
            questionView = (TextView)itemView.findViewById(R.id.question);
            replyView = (TextView)itemView.findViewById(R.id.reply);
            dateView = (TextView)itemView.findViewById(R.id.date);
            // The click listener is attached once per holder. It reads the question at the current
            // adapter position when tapped, so it stays correct after the holder is recycled.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(itemView.getContext(), Show_question.class);
                    // A tap during a pending layout update gives getAdapterPosition -1, and such a
                    // tap is ignored above. The ids are sent as Strings, so the receiving
                    // screen must read them with getStringExtra.
                    intent.putExtra("question_image_url", question_list.get(getAdapterPosition()).getQuestion_image());
                    intent.putExtra("mail_id", question_list.get(getAdapterPosition()).getEmail());
                    intent.putExtra("question_type", String.valueOf(question_list.get(getAdapterPosition()).getQ_type()));
                    intent.putExtra("image_url", question_list.get(getAdapterPosition()).getImage());
                    intent.putExtra("profile_name", question_list.get(getAdapterPosition()).getProfile_name());
                    intent.putExtra("Description", question_list.get(getAdapterPosition()).getDescription());
                    intent.putExtra("Question_id", String.valueOf(question_list.get(getAdapterPosition()).getQ_id()));
                    // Show_question receives the fixed value "2" under pass_value, alongside the
                    // question's own details.
                    intent.putExtra("pass_value", "2");
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
}
