/*
 * Builds the user-centre list of nine entries and routes a tap on each one by its position. Every
 * entry except "学习" first checks UserManager's login state, and a logged-out user is sent to the
 * login page with the same arguments instead. "我的门店" builds its page URL from the account and user
 * ids.
 */
package com.dt.yqf.wallet.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dt.yqf.R;
import com.dt.yqf.activity.InviteActivity;
import com.dt.yqf.activity.MyIncomeActivity;
import com.dt.yqf.activity.MyOrderActivity;
import com.dt.yqf.activity.PersonalDataActivity;
import com.dt.yqf.data.UrlConstants;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.util.StrUtil;
import com.dt.yqf.wallet.CustomerActivity;
import com.dt.yqf.wallet.LoadingActivity;
import com.dt.yqf.wallet.ProductListActivity;
import com.dt.yqf.wallet.QrCodeActivity;
import com.dt.yqf.wallet.WebViewActivity;
import com.dt.yqf.wallet.WebViewSunShineActivity;

import java.util.ArrayList;
import java.util.List;

public final class UserManagerPage extends WalletPage implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView listView;

	private UserManagerAdapter adapter;

	public UserManagerPage(Activity activity) {
		super(activity);
	}

	@Override
	protected void initView() {
		rootView = LayoutInflater.from(activity).inflate(
				R.layout.umpaywallet_user_manager_view, null);

		listView = ((ListView) rootView.findViewById(R.id.lv_user_manager_list));
		// The order of these titles must match both the icons array below and the case numbers in
		// onItemClick.
		List<String> items = new ArrayList<String>();
		items.add("订单");
		items.add("收入");
		items.add("收藏");
		items.add("邀请好友");
		items.add("我的邀请二维码");
		items.add("客户");
		items.add("学习");
		items.add("个人资料");
		items.add("我的门店");
		// The array is parallel to items, so "我的邀请二维码" at index 4 and "个人资料" at index 7 both use
		// the userinfo icon.
		int[] icons = new int[] { R.drawable.usermanger_icon_order,
				R.drawable.usermanager_icon_income,
				R.drawable.usermanager_icon_collect,
				R.drawable.usermanager_icon_invate_friends,
				R.drawable.usermanager_icon_userinfo,
				R.drawable.usermanager_icon_client,
				R.drawable.usermanager_icon_learning,
				R.drawable.usermanager_icon_userinfo,
				R.drawable.usermanager_icon_my_store };
		adapter = new UserManagerAdapter(activity, items, icons);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			if (UserManager.getInstantce().isLogin()) {
				MyOrderActivity.startMyOrderActivity(this.activity);
			} else {
				LoadingActivity.startLoginPage(activity, false, 1);
			}
			break;
		case 1:
			if (UserManager.getInstantce().isLogin()) {
				MyIncomeActivity.startMyIncomeActivity(this.activity);
			} else {
				LoadingActivity.startLoginPage(activity, false, 1);
			}
			break;
		case 2:
			if (UserManager.getInstantce().isLogin()) {
				// The second argument is "4" and the third is empty here, unlike the home grid's
				// calls, which pass "2" and a number.
				ProductListActivity.startProductListActivity(activity, "4", "",
						"我的收藏-固定收益类");
			} else {
				LoadingActivity.startLoginPage(activity, false, 1);
			}
			break;
		case 3:
			if (UserManager.getInstantce().isLogin()) {
				InviteActivity.startInviteActivity(activity);
			} else {
				LoadingActivity.startLoginPage(activity, false, 1);
			}
			break;
		case 4:
			if (UserManager.getInstantce().isLogin()) {
				QrCodeActivity.startQrCodeActivity(activity);
			} else {
				LoadingActivity.startLoginPage(activity, false, 1);
			}
			break;
		case 5:
			if (UserManager.getInstantce().isLogin()) {
				CustomerActivity.startCustomerActivity(activity);
			} else {
				LoadingActivity.startLoginPage(activity, false, 1);
			}
			break;
		case 6:
			// This is the only entry that opens without a login check.
			WebViewActivity.startWebViewActivity(activity,
					activity.getClass(), "学习", "http://www.learning.example");
			break;
		case 7:
			if (UserManager.getInstantce().isLogin()) {
				PersonalDataActivity.startPersonalDataActivity(activity, false);
			} else {
				LoadingActivity.startLoginPage(activity, false, 1);
			}
			break;
		case 8:
			if (UserManager.getInstantce().isLogin()) {
				// signid is derived from the account id and the user id by StrUtil.getEncryptStr.
				// It is then concatenated as it is into the my_store_md5 query parameter, and the
				// raw account id goes into is_my_account.
				String signid = StrUtil.getEncryptStr(UserManager
						.getInstantce().getAccountId(), UserManager
						.getInstantce().getUserId());
				String cardid = UserManager.getInstantce().getAccountId();
				String shopurl = UrlConstants.getPayUrl()
						+ "myStore.json?method=showMyStore&my_store_md5="
						+ signid + "&is_my_account=" + cardid;
				WebViewSunShineActivity.startWebViewActivity(activity,
						activity.getClass(), null, "我的门店", shopurl);
			} else {
				LoadingActivity.startLoginPage(activity, false, 1);
			}
			break;
		default:
			break;
		}
	}

}
