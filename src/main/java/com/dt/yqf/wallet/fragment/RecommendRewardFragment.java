/*
 * Shows two tabbed lists of recommendation rewards, each filled by a reward_list request sent
 * through httpController with reward_type "0" for the left tab or "1" for the right. Tapping a tab
 * header restyles both headers, swaps which ListView is visible and requests that tab's rows,
 * while onStart requests the left tab. createNetListener supplies RecommendRewardListener, which
 * reads the request id to choose leftAdapter or rightAdapter. The ids set in requestRewardList and
 * the ids switched on in the listener must therefore stay in step.
 */
package com.dt.yqf.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.data.bean.RecommendRewardBean;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.wallet.model.ListPresenter;

import java.util.ArrayList;

public final class RecommendRewardFragment extends BaseInputFragment implements View.OnClickListener {

    private ListView leftListView;// -左边推荐列表
    private ListView rightListView;// -右边推荐列表
    private TextView leftTitleView;
    private ImageView leftIcon;
    private TextView rightTitleView;
    private ImageView rightIcon;
    // 9099：左边列表请求，9100：右边列表请求
    int requestId;
    /**
     * Package-private so the listener can hand each adapter its parsed rows and then refresh it.
     */
    RecommendRewardRightAdapter rightAdapter;
    RecommendRewardLeftAdapter leftAdapter;


    /**
     * "0" loads the left list and "1" loads the right list. Any other value keeps the previous
     * requestId. The listener fills the adapter that matches the id sent with the request.
     */
    private void requestRewardList(final String rewardType) {
        String controller = "income.json;jsessionid=";
        String requestName = "reward_list";
        String[][] otherParams = {{"reward_type", rewardType}};

        // Builds the request pairs from the controller name, the request name and the single
        // reward_type pair; their encoding is left to HttpDataReqUtil.
        ArrayList pairs = HttpDataReqUtil.getReqPairs(controller, requestName,
                otherParams);

        if ("0".equals(rewardType))
            requestId = 9099;
        else if ("1".equals(rewardType))
            requestId = 9100;
        httpController.httpRequest(requestId, pairs, true);
    }

    private void showLeftList() {
        leftListView.setVisibility(View.VISIBLE);
        rightListView.setVisibility(View.GONE);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recommend_reward_index, parentView, false);

        leftListView = (ListView) view.findViewById(R.id.lv_recommend_reward_left);
        rightListView = (ListView) view.findViewById(R.id.lv_recommend_reward_right);
        leftTitleView = (TextView) view.findViewById(R.id.tv_recomend_text_left);
        leftIcon = (ImageView) view.findViewById(R.id.iv_recomend_icon_left);
        rightTitleView = (TextView) view.findViewById(R.id.tv_recomend_text_right);
        rightIcon = (ImageView) view.findViewById(R.id.iv_recomend_icon_right);

        LinearLayout leftLinearLayout = (LinearLayout) view.findViewById(R.id.ll_recomend_left);
        LinearLayout rightLinearLayout = (LinearLayout) view.findViewById(R.id.ll_recomend_right);
        view.findViewById(R.id.ll_recomend_right);

        // Both adapters start on this same empty list. Each later gets its own fresh list through
        // setListData, so filling one tab never changes the other.
        ArrayList<RecommendRewardBean> listData = new ArrayList<RecommendRewardBean>();
        leftAdapter = new RecommendRewardLeftAdapter(this, listData);
        rightAdapter = new RecommendRewardRightAdapter(this, listData);
        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);
        // The left tab is the default, which matches the type 0 request that onStart sends.
        showLeftList();
        // Both header layouts share this fragment's onClick, which tells them apart by view id.
        leftLinearLayout.setOnClickListener(this);
        rightLinearLayout.setOnClickListener(this);

        return view;
    }

    @Override
    public boolean validateInput() {
        return false;
    }

    @Override
    public ListPresenter collectFormData() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // Both headers are first reset to the unselected colour with hidden icons, and then only
        // the chosen tab gets white text and a visible icon. For example, a tap on the right
        // header leaves the left header in the unselected colour, shows the right list and
        // requests type 1 with id 9100.
        int color = getResources().getColor(R.color.recommend_reward_top_text_clicked_color);
        leftTitleView.setTextColor(color);
        leftIcon.setVisibility(View.INVISIBLE);

        rightTitleView.setTextColor(color);
        rightIcon.setVisibility(View.INVISIBLE);
        color = getResources().getColor(R.color.white);
        switch (view.getId()) {

            case R.id.ll_recomend_left:
                leftTitleView.setTextColor(color);
                leftIcon.setVisibility(View.VISIBLE);
                showLeftList();
                requestRewardList("0");
                break;
            case R.id.ll_recomend_right:
                rightTitleView.setTextColor(color);
                rightIcon.setVisibility(View.VISIBLE);
                leftListView.setVisibility(View.GONE);
                rightListView.setVisibility(View.VISIBLE);
                requestRewardList("1");
                break;

            default:
                break;

        }
    }

    @Override
    public void onStart() {
        // Each start requests type 0 again, which refills leftAdapter whichever tab is on screen.
        super.onStart();
        requestRewardList("0");
    }

    @Override
    public NetListener createNetListener() {
        // Each call makes a new listener bound to this fragment, so it can reach both adapters and
        // getActivity for toasts.
        return new RecommendRewardListener(this);
    }
}
