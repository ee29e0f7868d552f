package belvarex.diet.tracker.Oldversion_.spinnerwheel;

/**
 * Told each time the wheel's current item changes.
 */
public interface OnWheelChangedListener {
    /**
     * oldValue and newValue are item indexes in the wheel's adapter.
     */
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
