// Stands in for Android-PickerView's com.bigkoo.pickerview.listener.CustomListener: receives the caller's own
// layout (set with TimePickerView.Builder.setLayoutRes) so that it can wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
