/*
 * Runnable posted after a click delay to make the given button clickable again.
 */
package com.dt.yqf.wallet.fragment;

import android.widget.Button;

final class ButtonReenableTask implements Runnable{
    private final Button button;
    ButtonReenableTask(Button btn){
        button = btn;
    }
    
    @Override
    public final void run() {
        button.setClickable(true);
    }
}
