/*
 * Lets the user invite a friend by phone number in one of two ways. One opens the device SMS
 * composer with a prefilled invite link. The other asks the server to send an anonymous invite.
 * The number can be typed or filled in through setPhoneNumber, and the contact row opens a contact
 * picker from the host activity. createNetListener hands out an InviteResultListener bound to this
 * fragment, which uses hostActivity to show the outcome.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.CheckUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.activity.InviteActivity;
import com.dt.yqf.data.UrlConstants;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.multifiChooseContacts.ListViewIndexActivity;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.wallet.model.ListPresenter;

/**
 * 发送邀请
 */
public final class InviteAtOnceFragment extends BaseInputFragment implements View.OnClickListener {
    
    private EditText phoneInput;
    InviteActivity hostActivity;
    /**
     * Built once, when the fragment is constructed, so it carries the user id that is current at
     * that moment.
     */
    private String inviteUrl = UrlConstants.getPayUrl()+"user.json?method=getInviteAccept&account_id=" + UserManager.getInstantce().getUserId()+"&invite_type=1";
    
    public InviteAtOnceFragment() {
    }
    
    public InviteAtOnceFragment(InviteActivity hostActivity) {
        this.hostActivity = hostActivity;
    }
    
    // An instance that Android re-creates on a restore gets its activity here.
    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        hostActivity = (InviteActivity) a;
    }
    
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs hostActivity to be set, either by the constructor or by onAttach, which runs
        // before the view is created.
        hostActivity.getActionBar().show();
        hostActivity.setTitleText("邀请好友");
        View rootView = inflater.inflate(R.layout.fragment_invite_at_once, container, false);
        phoneInput = (EditText) rootView.findViewById(R.id.et_invite_phone_number);
        RelativeLayout contact = (RelativeLayout) rootView.findViewById(R.id.rl_invite_contact);
        TextView realName = (TextView) rootView.findViewById(R.id.tv_invite_real_name);
        TextView anonymous = (TextView) rootView.findViewById(R.id.tv_invite_anonymity);
        realName.setOnClickListener(this);
        anonymous.setOnClickListener(this);
        contact.setOnClickListener(this);
        return rootView;
    }
    
    @Override
    public final ListPresenter collectFormData() {
        return null;
    }
    
    /**
     * Moves the cursor to the end of the new text so further typing appends to it.
     */
    public final void setPhoneNumber(String number) {
        phoneInput.setText(number);
        phoneInput.setSelection(phoneInput.getText().toString().length());
    }
    
    @Override
    public final NetListener createNetListener() {
        return new InviteResultListener(this);
    }
    
    @Override
    public final boolean validateInput() {
        return CheckUtil.checkMobile(phoneInput, "");
    }
    
    @Override
    public final void onClick(View v) {
        // Read and trimmed before the switch so both invite paths use the same number.
        String mobileno = phoneInput.getText().toString().trim();
        switch (v.getId()) {
        case R.id.rl_invite_contact:
            ListViewIndexActivity.startListViewIndexActivity(hostActivity);
            break;
        case R.id.tv_invite_real_name:
            // This path does no number check, so an empty field gives an smsto URI with no
            // recipient.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.putExtra("sms_body", "亲，我发现了一个超级棒的理财师服务平台——178，邀请你一起加入。赶快点击链接注册吧！链接地址：" + inviteUrl);
            intent.setData(Uri.parse("smsto:" + mobileno));
            startActivity(intent);
            break;
        case R.id.tv_invite_anonymity:
            if (validateInput()) {
                // 30119 is the request code. This option sends invite_type 0, while the link
                // shared by SMS carries invite_type=1.
                httpController.httpRequest(30119, HttpDataReqUtil.getReqPairs("invite.json;jsessionid=", "invite", new String[][] { { "sub_account", mobileno }, { "invite_type", "0" } }), true);
            }
            break;
        }
    }
    
}
