package com.example.customratemelibrary.Main;

/**
 * Two-method contract: set up views, then attach action listeners.
 */
public interface RatingActivityHandler {

    void prepareViews();

    void setActionListner();
}
