/*
 * Callbacks a list host implements: onLoadMore and topposition.
 */
package belvarex.diet.tracker.update_version.online_forum;

public interface OnLoadMoreListener {
    void onLoadMore();

    void topposition();
}
