/*
 * Success page shown after a password is changed or set. pageType picks the prompt text and the
 * bottom button label, and the button only calls bottomButtonListener.toNextStep. The network hook
 * returns null.
 */
package com.dt.yqf.wallet.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.net.NetListener;

public final class PwdModifySuccessFragment extends BaseBottomButtonFragment {
    /**
     * Chosen by the caller. Values 0 to 3 each have a prompt, and any other value leaves the
     * layout's own text; the no-argument constructor leaves it at 0.
     */
    private int pageType;
    private TextView promptView;

    public PwdModifySuccessFragment() {
    }

    public PwdModifySuccessFragment(int pageType) {
        this.pageType = pageType;
    }

    @Override
    protected final String getBottomButtonText() {
        // Example: pageType 3 labels the button "登录", and every other value labels it "完成".
        return this.pageType != 3 ? "完成" : "登录";
    }

    @Override
    protected final void onBottomButtonClick() {
        // What happens next is decided by the listener the host provides.
        this.bottomButtonListener.toNextStep();
    }

    @Override
    protected final View createMiddleView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_modify_pwd_success_view, parent, false);
        this.promptView = (TextView) view.findViewById(R.id.tv_middle_prompt);
        switch (this.pageType) {
            case 0:
                this.promptView.setText("登录密码修改成功");
                break;
            case 1:
                this.promptView.setText("支付密码修改成功");
                break;
            case 2:
                this.promptView.setText("支付密码设置成功");
                break;
            case 3:
                this.promptView.setText("登录密码设置成功");
                break;
            default:
                break;
        }
        // The blank spacer takes no room on this page.
        this.blankHeightView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public final NetListener createNetListener() {
        return null;
    }
}
