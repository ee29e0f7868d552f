// Stand-in for toptas FancyShowCaseView (not served here): the shape of the highlight.
package me.toptas.fancyshowcase;

public enum FocusShape {
    ROUNDED_RECTANGLE
}
