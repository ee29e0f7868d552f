// Stand-in for toptas FancyShowCaseView (not served here): shows showcases one after another.
package me.toptas.fancyshowcase;

import java.util.ArrayList;
import java.util.List;

public class FancyShowCaseQueue {
    private final List<FancyShowCaseView> queue = new ArrayList<>();

    public FancyShowCaseQueue add(FancyShowCaseView showCaseView) {
        queue.add(showCaseView);
        return this;
    }

    /** Shows the first showcase; each dismissal shows the next one. */
    public void show() {
        showNext(0);
    }

    private void showNext(final int index) {
        if (index >= queue.size()) {
            return;
        }
        FancyShowCaseView view = queue.get(index);
        view.setAfterDismiss(new Runnable() {
            @Override
            public void run() {
                showNext(index + 1);
            }
        });
        view.show();
    }
}
