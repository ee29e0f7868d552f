/*
 * Runs a paged recipe search and lists its hits. Each search sends the query, a page window and
 * the filter values to the recipe API. The reply either replaces the list (first page) or is
 * appended to it (later pages). The typed words and the filter stay in fields, so paging and a
 * filter change reuse the last query. A new search, or the view going away, cancels the request
 * before it, and the canceled callback then does nothing.
 */
package belvarex.diet.tracker.update_version.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belvarex.diet.tracker.R;
import belvarex.diet.tracker.update_version.Recipy.RetrofitClient_recipy;
import belvarex.diet.tracker.update_version.Recipy.filter_recipy_latest;
import belvarex.diet.tracker.update_version.Recipy.launch_detail_recipy;
import belvarex.diet.tracker.update_version.adapter.Recipy_search_adapter;
import belvarex.diet.tracker.update_version.datamodel.edmom.Edamom;
import belvarex.diet.tracker.update_version.datamodel.edmom.Hit;
import belvarex.diet.tracker.update_version.datamodel.edmom.Recipe;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dashboard's recipe tab: searches the recipe service with the typed words and the current
 * filter (edited on filter_recipy_latest), lists the hits page by page with Recipy_search_adapter
 * and pushes recipy_detail_fragment for a tapped recipe on the dashboard's back stack.
 */
public class recipy_fragment extends Fragment implements launch_detail_recipy {

    /**
     * Request code that ties the filter screen's result to onActivityResult.
     */
    private static final int FILTER_REQUEST = 1;
    /**
     * Hits per request: with 10 hits loaded, the next request asks for from=10, to=20.
     */
    private static final int PAGE_SIZE = 10;

    /** The filter as filter_recipy_latest takes and returns it: Health, Diet, mealType, calories, ingr. */
    private HashMap<String, List<String>> filter = new HashMap<>();
    /**
     * Kept on the fragment, not the view, so it outlives onDestroyView. This same list object is
     * handed to the adapter, and search changes it in place before calling adapter.update().
     */
    private final List<Hit> hits = new ArrayList<>();
    private String query = "";
    /**
     * loading is true while a request is out, and it stops the scroll listener from asking again.
     * more holds the last reply's flag for further hits and is false until a reply says otherwise.
     */
    private boolean loading, more;
    private Call<Edamom> call;

    private EditText search_et;
    private TextView status_tv;
    private Recipy_search_adapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recipy, container, false);
        search_et = view.findViewById(R.id.recipy_search_et);
        status_tv = view.findViewById(R.id.recipy_status_tv);
        RecyclerView recyclerView = view.findViewById(R.id.recipy_rv);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new Recipy_search_adapter(hits, getActivity(), 0, "", this);
        recyclerView.setAdapter(adapter);

        // The next page is asked for once the last row is on screen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // onScrolled fires many times per gesture, and the loading check keeps this to one
                // request until the reply arrives. With 10 hits, showing row 9 asks for hits from
                // 10 on.
                if (!loading && more && layoutManager.findLastVisibleItemPosition() >= hits.size() - 1) {
                    search(hits.size());
                }
            }
        });

        view.findViewById(R.id.recipy_search_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_search();
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    new_search();
                    return true;
                }
                return false;
            }
        });
        view.findViewById(R.id.recipy_filter_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), filter_recipy_latest.class);
                // The current filter goes to the filter screen so it opens with the present
                // selection, and the edited map comes back under the same key.
                intent.putExtra("filter", filter);
                startActivityForResult(intent, FILTER_REQUEST);
            }
        });

        // Back from a recipe shows the list as it was; the first visit loads the first page.
        if (hits.isEmpty()) {
            search(0);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILTER_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // The returned map replaces the filter whole, and the list restarts from the first hit
            // with the query unchanged.
            filter = (HashMap<String, List<String>>) data.getSerializableExtra("filter");
            search(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (call != null) {
            // Canceling keeps a late reply from touching views that no longer exist; its onFailure
            // sees isCanceled and returns.
            call.cancel();
        }
        loading = false;
    }

    /**
     * The hosting activity must implement BaseFragment.FragmentNavigation, or this cast throws
     * ClassCastException.
     */
    @Override
    public void launch(Recipe recipe) {
        ((BaseFragment.FragmentNavigation) getActivity()).pushFragment(recipy_detail_fragment.newInstance(recipe));
    }

    private void new_search() {
        // Trimmed so surrounding spaces don't change the query; an empty field searches with "".
        query = search_et.getText().toString().trim();
        search(0);
    }

    /** Asks for the hits from index `from` on; 0 starts the list again. */
    private void search(final int from) {
        // The older call is canceled before a new one starts, so a paging request and a new search
        // never both update the list.
        if (call != null) {
            call.cancel();
        }
        loading = true;
        // The three list filters go as they are, while calories and ingr send only their first
        // entry, or null when absent.
        call = RetrofitClient_recipy.getInstance().getApi().search(query, from, from + PAGE_SIZE,
                filter.get("Health"), filter.get("Diet"), filter.get("mealType"),
                first(filter.get("calories")), first(filter.get("ingr")));
        call.enqueue(new Callback<Edamom>() {
            @Override
            public void onResponse(Call<Edamom> call, Response<Edamom> response) {
                loading = false;
                // On a failed status or an empty body, the list keeps its hits and only the status
                // line changes.
                if (!response.isSuccessful() || response.body() == null) {
                    show_status(R.string.recipy_load_failed);
                    return;
                }
                // Clearing here rather than when the request starts keeps the old results on
                // screen until the new page arrives.
                if (from == 0) {
                    hits.clear();
                }
                if (response.body().getHits() != null) {
                    hits.addAll(response.body().getHits());
                }
                // A missing more flag counts as false, which stops further paging.
                more = Boolean.TRUE.equals(response.body().getMore());
                adapter.update();
                if (hits.isEmpty()) {
                    show_status(R.string.recipy_no_result);
                } else {
                    status_tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Edamom> call, Throwable t) {
                // A call given up for a newer search or a closed screen reports nothing.
                if (call.isCanceled()) {
                    return;
                }
                // Only a failure of the live call clears loading, so a canceled older call cannot
                // re-enable paging while the newer one is still out.
                loading = false;
                show_status(R.string.recipy_load_failed);
            }
        });
    }

    private void show_status(int text) {
        status_tv.setText(text);
        status_tv.setVisibility(View.VISIBLE);
    }

    private static String first(List<String> values) {
        // Null for a missing or empty list, so that filter is left out of the request; otherwise
        // only the first value is used.
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
