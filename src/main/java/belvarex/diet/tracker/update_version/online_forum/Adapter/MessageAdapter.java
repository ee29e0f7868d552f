/*
 * Shows one forum question and its answers in a RecyclerView that loads more rows as the user
 * scrolls. Row 0 always draws the question header from the values given to the constructor. Later
 * rows draw Datamodel_answer entries, and a null entry draws a loading spinner. A scroll listener
 * added in the constructor calls the OnLoadMoreListener near the end of the list and holds
 * isLoading true until setLoaded is called. It also reports when the first row is fully visible.
 * Tapping an image opens a full-screen popup, and tapping an answerer's name opens their profile
 * and finishes the current screen.
 */
package belvarex.diet.tracker.update_version.online_forum.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import belvarex.diet.tracker.Oldversion_.Datamodel.Datamodel_answer;
import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Utils.Config;
import belvarex.diet.tracker.update_version.Utils.Utils;
import belvarex.diet.tracker.update_version.online_forum.OnLoadMoreListener;
import belvarex.diet.tracker.update_version.online_forum.Profile;

/**
 * The row list and the loading flag are shared by the adapter, its scroll listener and the view
 * holders' click listeners. Holders read the list at tap time, so they see the current entries.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * These question details only feed row 0 and the question image popup. Answer rows take their
     * data from question_list.
     */
    private String question_image_url,question_text,question_profile_name,question_profile_pic;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean isLoading;
    /**
     * This is how many rows from the end the last visible row may be before more rows are
     * requested.
     */
    private int visibleThreshold = 2;
    /**
     * Both values are refreshed from the layout manager on every scroll event before the load
     * check runs.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Index 0 stands for the question header and must be non-null so that it gets the item view
     * type. Its own fields are never shown.
     */
    private List<Datamodel_answer> question_list;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;


    /**
     * The RecyclerView must already have a LinearLayoutManager. The cast fails for any other type,
     * and the captured manager is used by every later scroll event.
     */
    public MessageAdapter(final RecyclerView recyclerView, Context context, String question_image_url, String question_text, String question_profile_name,String question_profile_pic) {
        this.context = context;
        question_list = new ArrayList<>();
        this.question_image_url = question_image_url;
        this.question_text = question_text;
        this.question_profile_name = question_profile_name;
        this.question_profile_pic = question_profile_pic;
        final LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // This fires on every scroll event while the first row is fully visible. It is not
                // gated by isLoading, so it can repeat many times.
                if(layoutManager.findFirstCompletelyVisibleItemPosition()==0)
                {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.topposition();
                    }
                }
                // Example with 10 rows: if the last visible position is 8, then 10 <= 8 + 2 and a
                // load starts. If it is 7, then 10 > 9 and nothing happens.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                        // The flag is set only when a listener exists. It stays true, which blocks
                        // further onLoadMore calls, until setLoaded runs.
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * The adapter is not notified here, so callers must notify it themselves. Adding null appends
     * a loading row.
     */
    public void add_answer(Datamodel_answer datamodel_answer)
    {
        question_list.add(datamodel_answer);
    }
    /**
     * This swaps in an empty list without notifying the RecyclerView, so the caller must refresh
     * it before the old positions are used again.
     */
    public  void clear() {
        question_list=new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // This null check guards getItemCount, although the list is created in the constructor and
        // replaced only by clear.
        return question_list == null ? 0 : question_list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is how a loading row is marked. Every non-null entry, including index 0,
        // uses the regular item layout.
        return question_list.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder_new) {
            ViewHolder_new viewHolder_new = (ViewHolder_new) holder;
            // Row 0 shows the question card and hides the answer card. Every other row does the
            // reverse. Both cards live in the same recycled view, so each bind must set both
            // visibilities.
            if(position == 0){
                viewHolder_new.question_layout.setVisibility(View.VISIBLE);
                viewHolder_new.answer_layout.setVisibility(View.GONE);
                viewHolder_new.questionProfileName.setText(question_profile_name);
                RequestCreator requestCreator = null;
                // Checks that question_profile_pic is non-empty before loading it. Both the
                // default placeholder image URL and a missing picture fall back to a letter avatar.
                if(Utils.check_null_string(question_profile_pic) && !question_profile_pic.equals(Config.forum_default_picture()))
                {
                    requestCreator = Picasso.with(context).load(question_profile_pic);
                    requestCreator.into(viewHolder_new.questionProfileImage);
                }
                else
                {
                    if(Utils.check_null_string(question_profile_name))
                    {
                        // Picks a drawable named after the lowercase first letter of the name. For
                        // example, "Sam" gives @drawable/s. A first character with no matching
                        // drawable yields id 0, which falls back to the generic drawable.
                        String namePicture = String.valueOf(question_profile_name.toLowerCase().charAt(0));
                        int imageResource = context.getResources().getIdentifier(namePicture, "drawable", context.getPackageName());
                        if (imageResource == 0) imageResource = R.drawable.g;
                        @SuppressLint("UseCompatLoadingForDrawables") Drawable image = context.getResources().getDrawable(imageResource);
                        viewHolder_new.questionProfileImage.setImageDrawable(image);
                    }
                    else
                    {
                        requestCreator =Picasso.with(context).load(R.drawable.g);
                        requestCreator.into(viewHolder_new.questionProfileImage);
                    }
                }
                // The question image is only ever made visible here. When the URL is empty, the
                // view keeps whatever visibility the layout or an earlier bind gave it.
                viewHolder_new.questionTextView.setText(question_text);
                if (question_image_url != null) {
                    if (!question_image_url.equals("")) {
                        viewHolder_new.question_image.setVisibility(View.VISIBLE);
                        Glide.with(context).load(question_image_url).into(viewHolder_new.question_image);
                    }
                } else {
                    Toast.makeText(context, "0", Toast.LENGTH_SHORT).show();
                }

            }
            else {
                viewHolder_new.question_layout.setVisibility(View.GONE);
                viewHolder_new.answer_layout.setVisibility(View.VISIBLE);
                viewHolder_new.answerListView.setVisibility(View.VISIBLE);
                // Rows other than 0 read their own entry, so getComment and the other getters must
                // give values for every entry from index 1 onward.
                viewHolder_new.answerListView.setText(question_list.get(position).getComment());
                RequestBuilder<Drawable> requestBuilder=null;
                // An answer image equal to "1" hides the image view. Glide still loads a local
                // drawable into it, which replaces any request left on the view by the row it was
                // recycled from.
                if(!question_list.get(position).getAnswer_image().equals("1"))
                {
                    viewHolder_new.imageChatView.setVisibility(View.VISIBLE);
                    requestBuilder = Glide.with(context).load(question_list.get(position).getAnswer_image());
                }
                else
                {
                    viewHolder_new.imageChatView.setVisibility(View.GONE);
                    requestBuilder = Glide.with(context).load(R.drawable.add_meal);
                }
                requestBuilder.into(viewHolder_new.imageChatView);
                viewHolder_new.dateView.setText(question_list.get(position).getDate_and_Time());
                viewHolder_new.profileNameView.setText(question_list.get(position).getUsername());
                RequestCreator requestCreatorprofileImageChat = null;
                // This uses the same avatar rules as the question header: a real picture URL
                // first, then a letter drawable named after the username, then the generic
                // drawable.
                if (Utils.check_null_string(question_list.get(position).getImage()) && !question_list.get(position).getImage().equals(Config.forum_default_picture())) {
                    requestCreatorprofileImageChat = Picasso.with(context).load(question_list.get(position).getImage());
                    requestCreatorprofileImageChat.into(viewHolder_new.profileImageChat);
                } else {
                    if (Utils.check_null_string(question_list.get(position).getUsername())) {
                        String namePicture = String.valueOf(question_list.get(position).getUsername().toLowerCase().charAt(0));
                        int imageResource = context.getResources().getIdentifier(namePicture, "drawable", context.getPackageName());
                        if (imageResource == 0) imageResource = R.drawable.g;
                        @SuppressLint("UseCompatLoadingForDrawables") Drawable image = context.getResources().getDrawable(imageResource);
                        viewHolder_new.profileImageChat.setImageDrawable(image);
                    } else {
                        requestCreatorprofileImageChat = Picasso.with(context).load(R.drawable.g);
                        requestCreatorprofileImageChat.into(viewHolder_new.profileImageChat);
                    }
                }
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Loading rows have no data to bind. The spinner is only set to indeterminate.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        // Only view types 0 and 1 come from getItemViewType, so the null result below is never
        // returned for them.
        if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_layout, parent, false);
            viewHolder = new ViewHolder_new(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Each holder carries both the question card and the answer card. Its listeners are attached
     * once, when it is created, and look up their data when tapped, so they stay correct after the
     * holder is recycled.
     */
    public class ViewHolder_new extends RecyclerView.ViewHolder{
        private ImageView question_image;
        private CardView question_layout,answer_layout;
        TextView profileNameView,dateView,answerListView,questionTextView,questionProfileName;
        CircleImageView profileImageChat,questionProfileImage;
        ImageView imageChatView;
        /**
         * This field holds the most recent popup this holder opened. Each new tap replaces it, and
         * the dismiss handlers close the one stored at that moment.
         */
        PopupWindow popupWindow;
        public ViewHolder_new(View itemView) {
            super(itemView);
            dateView = (TextView)itemView.findViewById(R.id.date);
            profileImageChat = (CircleImageView)itemView.findViewById(R.id.profile_image_chat);
            profileNameView = (TextView)itemView.findViewById(R.id.profile_name);
            answerListView = (TextView)itemView.findViewById(R.id.answer_list);
            imageChatView = (ImageView) itemView.findViewById(R.id.image_chat);
            question_layout = (CardView)itemView.findViewById(R.id.question_layout);
            answer_layout = (CardView)itemView.findViewById(R.id.answer_layout);
            question_image = (ImageView)itemView.findViewById(R.id.question_image);
            questionProfileImage = (CircleImageView) itemView.findViewById(R.id.profile_image_chat_question);
            questionTextView = (TextView)itemView.findViewById(R.id.question_text);
            questionProfileName = (TextView)itemView.findViewById(R.id.profile_name_question);

            // This listener always shows the adapter's question_image_url, whatever row the holder
            // is bound to. Only row 0 makes this image visible.
            question_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater inflater = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View customView = inflater.inflate(R.layout.popup_image_show, null);
                    //init widgets
                    ImageView image_for_full_screen = (ImageView)customView.findViewById(R.id.imgae_send_show);
                    View shadowView = (View)customView.findViewById(R.id.shadowView);

                    //load image
                    Glide.with(itemView.getContext()).load(question_image_url).into(image_for_full_screen);

                    //create the popup window
                    int width = LinearLayout.LayoutParams.MATCH_PARENT;
                    int height = LinearLayout.LayoutParams.MATCH_PARENT;
                    boolean focusable = true;
                    // MATCH_PARENT in both directions makes the popup fill the window. With
                    // focusable set to true, it takes input and the back key.
                    popupWindow = new PopupWindow(customView, width, height, focusable);
                    //show popup
                    popupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
                    // Tapping the shadow area around the image is the on-screen way to close the
                    // popup.
                    shadowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                }
            });
            imageChatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 (NO_POSITION) while a layout update is
                    // pending, and such a tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The URL is taken from the entry at the holder's current position at tap
                    // time, so a recycled holder shows its current row's image.
                    String url = question_list.get(getAdapterPosition()).getAnswer_image();
                    LayoutInflater inflater = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View customView = inflater.inflate(R.layout.popup_image_show, null);
                    //init widgets
                    ImageView image_for_full_screen = (ImageView)customView.findViewById(R.id.imgae_send_show);
                    View shadowView = (View)customView.findViewById(R.id.shadowView);

                    //load image
                    Glide.with(itemView.getContext()).load(url).into(image_for_full_screen);

                    //create the popup window
                    int width = LinearLayout.LayoutParams.MATCH_PARENT;
                    int height = LinearLayout.LayoutParams.MATCH_PARENT;
                    boolean focusable = true;
                    popupWindow = new PopupWindow(customView, width, height, focusable);
                    //show popup
                    popupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
                    shadowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                }
            });
            // A long press opens the same full-screen popup as a tap, using the image of the entry
            // at the current position.
            imageChatView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    String url = question_list.get(getAdapterPosition()).getAnswer_image();
                    LayoutInflater inflater = (LayoutInflater) itemView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View customView = inflater.inflate(R.layout.popup_image_show, null);
                    //init widgets
                    ImageView image_for_full_screen = (ImageView)customView.findViewById(R.id.imgae_send_show);
                    View shadowView = (View)customView.findViewById(R.id.shadowView);

                    //load image
                    Glide.with(itemView.getContext()).load(url).into(image_for_full_screen);

                    //create the popup window
                    int width = LinearLayout.LayoutParams.MATCH_PARENT;
                    int height = LinearLayout.LayoutParams.MATCH_PARENT;
                    boolean focusable = true;
                    popupWindow = new PopupWindow(customView, width, height, focusable);
                    //show popup
                    popupWindow.showAtLocation(customView, Gravity.CENTER, 0, 0);
                    shadowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
            // The extras identify the answerer by username and email for the Profile screen.
            profileNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(itemView.getContext(),Profile.class);
                    intent.putExtra("profile_refer","2");
                    intent.putExtra("profile_name",question_list.get(getAdapterPosition()).getUsername());
                    intent.putExtra("mail_id",question_list.get(getAdapterPosition()).getEmail());
                    // After Profile starts, the current screen is finished through the
                    // constructor's context. That context must therefore be an Activity, or the
                    // cast throws a ClassCastException.
                    itemView.getContext().startActivity(intent);
                    ((Activity)context).finish();
                }
            });
        }
    }
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Callers call this after their onLoadMore data has arrived. Until then, no further load
     * requests are made.
     */
    public void setLoaded() {
        isLoading = false;
    }
    /**
     * Until a listener is set, scrolling triggers nothing and isLoading stays false.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
