// Stand-in for toptas FancyShowCaseView (not served here): told when a showcase goes away.
package me.toptas.fancyshowcase;

public interface DismissListener {
    void onDismiss(String id);

    void onSkipped(String id);
}
