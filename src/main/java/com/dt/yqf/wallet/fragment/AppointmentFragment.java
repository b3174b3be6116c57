/*
 * Collects an appointment request (name, phone, amount, remark) for one product and posts it as an
 * "order" call. The host must set productId, minAmount and maxAmount through the setters before
 * the bottom button is pressed. createMiddleView inflates the form, and onBottomButtonClick
 * validates it and builds a fresh UmpHttpController whose AppointmentListener handles the reply.
 * The listener reaches back into the httpController field to close the wait dialog, so the two
 * classes share that field.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dt.yqf.R;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.YQFLog;

import java.util.ArrayList;

public final class AppointmentFragment extends BaseBottomButtonFragment {
    /**
     * Package-visible so AppointmentListener can close this controller's wait dialog; it is
     * replaced on every click.
     */
    protected UmpHttpController httpController;
    private EditText usernameEdit;
    private EditText phoneEdit;
    private EditText amountEdit;
    private EditText remarkEdit;

    private String productId;
    private String minAmount;
    private String maxAmount;

    @Override
    protected String getBottomButtonText() {
        return "立即预约";
    }

    @Override
    protected View createMiddleView(LayoutInflater layoutInflater, ViewGroup container) {

        View root = layoutInflater.inflate(R.layout.fragment_make_appointment_index, container, false);
        this.usernameEdit = (EditText)root.findViewById(R.id.fragment_appointment_index_username);
        this.phoneEdit = (EditText)root.findViewById(R.id.fragment_appointment_index_phone_number);
        this.amountEdit = (EditText)root.findViewById(R.id.fragment_appointment_index_apointment_amount);
        this.remarkEdit = (EditText)root.findViewById(R.id.fragment_appointment_index_remark);


        // A stored login name is only shown as a hint here; validateInput copies it into the field
        // if the user leaves the phone empty.
        String loginName=UserManager.getInstantce().getLoginName();
        if(!CheckUtil.isEmpty(loginName)) {
            phoneEdit.setHint(loginName);
        }

        return root;
    }

    @Override
    protected void onBottomButtonClick() {
        if (validateInput()) {
            String productId= this.productId;

            String username= this.usernameEdit.getText().toString();
            String phone=this.phoneEdit.getText().toString();
            String amount=this.amountEdit.getText().toString();
            String remark=this.remarkEdit.getText().toString();

            YQFLog.e("startMakeAppointReq");
            // Assigned before the request is sent, because the listener reads this field when the
            // reply arrives.
            this.httpController = new UmpHttpController(this.getActivity(), null);
            this.httpController.setNetListener(new AppointmentListener(this));

            String jsession = "";
            String jsessionidSign = "order.json;jsessionid=" + jsession;
            String funcCode="order";
            String[][] params = { { "product_id", productId }, { "order_mobile", phone }, { "order_name", username }, { "order_amount", amount }, { "order_desc", remark }};
            ArrayList requestParams = HttpDataReqUtil.getReqPairs(jsessionidSign,
                    funcCode, params);
            // Sent as request id 1; AppointmentListener does not look at the id.
            this.httpController.httpRequest(1, requestParams, true);
        }

    }

    /**
     * The name is checked first. When a login name is stored and the phone field is empty, the
     * name is written into the field, the mobile check is skipped and only the amount check
     * decides. Otherwise the typed phone must pass checkMobile before the amount is checked. Both
     * bounds go through Integer.parseInt and are multiplied by 100, so they must be integer
     * strings or a NumberFormatException is thrown; "1000" and "50000" become 100000 and 5000000.
     */
    private Boolean validateInput() {
        Boolean flag=CheckUtil.checkName(usernameEdit,null);
        if(!flag) {
            return false;
        }
        String loginName=UserManager.getInstantce().getLoginName();
        if(!CheckUtil.isEmpty(loginName) && CheckUtil.isEmpty(phoneEdit.getText().toString())) {
            phoneEdit.setText(loginName);
            return CheckUtil.checkAmount(amountEdit,Integer.parseInt(minAmount)*100,Integer.parseInt(maxAmount)*100);
        } else {
            flag &=CheckUtil.checkMobile(phoneEdit,null);
            if(!flag) {
                return false;
            }
        }
        flag &=CheckUtil.checkAmount(amountEdit,Integer.parseInt(minAmount)*100,Integer.parseInt(maxAmount)*100);

        return flag;
    }

    @Override
    public NetListener createNetListener() {
        return null;
    }

    public static void doNothing() {

    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }
}
