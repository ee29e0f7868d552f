// Stand-in for kevalpatel2106 ruler-picker (not served here): told when the picked value changes.
package com.kevalpatel2106.rulerpicker;

public interface RulerValuePickerListener {
    void onValueChange(int selectedValue);

    void onIntermediateValueChange(int selectedValue);
}
