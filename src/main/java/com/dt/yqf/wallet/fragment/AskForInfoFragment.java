/*
 * Collects up to three e-mail addresses for a product and sends them in one request when the
 * bottom button is pressed. Each tap on the add control reveals the next hidden address row. On
 * submit, every visible field must pass CheckUtil.checkEmail. The addresses are then joined with
 * semicolons and sent with productId through a new UmpHttpController, whose replies go to a
 * SendMailListener bound to this fragment.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dt.yqf.R;
import com.dt.yqf.activity.AskForProductInfoActivity;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.HttpDataReqUtil;

/**
 * 索取信息界面
 */
public final class AskForInfoFragment extends BaseBottomButtonFragment implements View.OnClickListener {
    
    private LinearLayout addEmailButton;
    private LinearLayout middleEmailRow;
    private LinearLayout bottomEmailRow;
    private EditText topEmailInput, middleEmailInput, bottomEmailInput;
    /**
     * Sent as product_id. Nothing in this class assigns it, so the caller must set it before the
     * bottom button is tapped.
     */
    public String productId;
    UmpHttpController httpController;
    AskForProductInfoActivity hostActivity;
    
    public AskForInfoFragment() {
    }
    
    public AskForInfoFragment(AskForProductInfoActivity hostActivity) {
        this.hostActivity = hostActivity;
    }
    
    @Override
    protected final View createMiddleView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_ask_for_info, container, false);
        rootView.findViewById(R.id.ll_mail_top);
        middleEmailRow = (LinearLayout) rootView.findViewById(R.id.ll_mail_middle);
        bottomEmailRow = (LinearLayout) rootView.findViewById(R.id.ll_mail_down);
        topEmailInput = (EditText) rootView.findViewById(R.id.et_mail_top);
        middleEmailInput = (EditText) rootView.findViewById(R.id.et_mail_middle);
        bottomEmailInput = (EditText) rootView.findViewById(R.id.et_mail_down);
        addEmailButton = (LinearLayout) rootView.findViewById(R.id.ll_add_mail);
        
        addEmailButton.setOnClickListener(this);
        return rootView;
    }
    
    @Override
    public final NetListener createNetListener() {
        // Returns null because onBottomButtonClick builds its own controller with a
        // SendMailListener.
        return null;
    }
    
    @Override
    protected final String getBottomButtonText() {
        return "确定";
    }
    
    @Override
    protected final void onBottomButtonClick() {
        String mails = "";
        if (topEmailInput.isShown()) {
            if (CheckUtil.checkEmail(topEmailInput)) {
                mails = topEmailInput.getText().toString();
            } else {
                return;
            }
        }
        if (middleEmailInput.isShown()) {
            if (CheckUtil.checkEmail(middleEmailInput)) {
                mails += (";" + middleEmailInput.getText().toString());
            } else {
                return;
            }
        }
        if (bottomEmailInput.isShown()) {
            if (CheckUtil.checkEmail(bottomEmailInput)) {
                mails += (";" + bottomEmailInput.getText().toString());
            } else {
                return;
            }
        }
        // A new controller is created on every submit and bound to the current activity. 10 is the
        // request code sent with the ask method.
        httpController = new UmpHttpController(getActivity(), new SendMailListener(this));
        httpController.httpRequest(10, HttpDataReqUtil.getReqPairs("product.json;jsessionid=", "ask", new String[][] { { "emails", mails }, { "product_id", productId } }), true);
    }
    
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_add_mail:
            // Rows appear in order, middle first and then bottom. Once the bottom row is visible,
            // further taps only show a toast about the three-address limit.
            if (bottomEmailRow.getVisibility() == View.VISIBLE) {
                GlobalUtil.showToast(getActivity(), "目前支持添加3个邮箱");
            } else {
                if (middleEmailRow.getVisibility() == View.VISIBLE) {
                    bottomEmailRow.setVisibility(View.VISIBLE);
                } else {
                    middleEmailRow.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }
}
