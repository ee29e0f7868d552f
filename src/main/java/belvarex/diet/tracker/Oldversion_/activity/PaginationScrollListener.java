package belvarex.diet.tracker.Oldversion_.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Endless-list scroll listener: once the last item of the list has scrolled into view, and no page
 * is loading and the last page has not been reached, it asks for the next page via loadMoreItems.
 * The subclass must mark itself as loading in loadMoreItems, or every further scroll asks again.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // This is RecyclerView.NO_POSITION (-1) while nothing is laid out, so an empty list asks
        // for nothing.
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // For example, 5 visible rows starting at 15 of 20 gives 20 >= 20, which asks for the
            // next page.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    /**
     * Starts loading the next page.
     */
    protected abstract void loadMoreItems();

    /**
     * Not read by the scroll check; it is there for subclasses.
     */
    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
