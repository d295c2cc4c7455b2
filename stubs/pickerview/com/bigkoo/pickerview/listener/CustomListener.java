// Stand-in for PickerView (com.bigkoo.pickerview): called with the app's own layout once the picker inflates it.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
