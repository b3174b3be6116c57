/*
 * Click handler for a bottom button. It moves focus out of the fragment's middleLayout onto the
 * button, blocks further clicks for 500 ms through ButtonReenableTask, and then hands the click to
 * the fragment's onBottomButtonClick.
 */
package com.dt.yqf.wallet.fragment;

import android.view.View;
import android.widget.Button;

import com.dt.yqf.util.YQFLog;

final class BottomButtonClickListener implements View.OnClickListener{
    private final Button button;
    private BaseBottomButtonFragment fragment;
    BottomButtonClickListener(BaseBottomButtonFragment fragment, Button button){
        this.fragment = fragment;
        this.button = button;
    }
    
    @Override
    public final void onClick(View v) {
        YQFLog.i("BaseFragment底部按钮被点击了……");
        fragment.isBottomButtonShown();
        View focusedView = fragment.middleLayout.findFocus();
        if(focusedView != null){
            focusedView.clearFocus();//让当前聚焦的View脱离聚焦状态
        }
        button.requestFocus();//将btn请求聚焦
        // Quick repeat taps are ignored: the button stays unclickable until the delayed task runs
        // 500 ms later. The fragment's handler itself runs immediately.
        button.setClickable(false);
        button.postDelayed(new ButtonReenableTask(button), 500L);
        
        fragment.onBottomButtonClick();
    }
}
