/*
 * Shows one product's detail: an upper list of amount ranges under a header, a lower list of label
 * and value rows, sale point and description text, and an appointment button. onStart sends a
 * queryDetail request for productId, and ProductDetailListener fills productList, detailList,
 * attachUrls and productDetail and refreshes both adapters, so createView must have built the
 * lists and views first. A logged-in appointment tap requests user info, which UserInfoListener,
 * supplied by createNetListener, passes to handleUserInfo.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.CheckUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.activity.PersonalDataActivity;
import com.dt.yqf.data.UrlConstants;
import com.dt.yqf.data.UserManager;
import com.dt.yqf.data.bean.IndexDetailBean;
import com.dt.yqf.data.bean.PDetailBean;
import com.dt.yqf.data.bean.UserInfoBean;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.YQFLog;
import com.dt.yqf.wallet.LoadingActivity;
import com.dt.yqf.wallet.MakeAppoinmenttActivity;
import com.dt.yqf.wallet.model.ListPresenter;
import com.dt.yqf.wallet.customview.PreviewShareDialog;

import java.util.ArrayList;
import java.util.List;

public final class IndexDetailFragment extends BaseInputFragment implements View.OnClickListener {

	public String productId;
	public TextView salePointView;
	public TextView salePointTitleView;
	public TextView productDescView;
	public TextView productDescTitleView;
	
	/**
	 * Both lists are created in createView, so neither adapter may be asked for a count before it
	 * runs.
	 */
	List<IndexDetailBean> productList;
	List<IndexDetailBean> detailList;
	/**
	 * Null until a detail reply arrives, then holds only non-empty attach_url values.
	 */
	ArrayList<String> attachUrls;
	BaseAdapter upListAdapter = new UpListAdapter(this);
	BaseAdapter downListAdapter = new DownListAdapter(this);
	/**
	 * Null until the first detail reply; showShareDialog and handleUserInfo read it.
	 */
	PDetailBean productDetail;
	public Button makeAppointmentButton;
	View downListRoot;
	ListView upListView;
	ListView downListView;
	/**
	 * Set only by the one-argument constructor; the HTTP controller, the login and personal data
	 * screens and the user-info alert use it.
	 */
	Activity activity;
	
	// For Android's re-creation on a restore: IndexDetailActivity puts its own instance in its
	// place in onCreate, and createView needs no field of the constructor's.
	public IndexDetailFragment(){
	}

	public IndexDetailFragment(Activity activity){
		this.activity = activity;
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container,
			Bundle saveInstanceState) {
		YQFLog.e( "getInputView");
		
		View view = inflater.inflate(R.layout.fragment_index_detai, container, false);

		upListView = (ListView)view.findViewById(R.id.lv_up_list);
		downListView = (ListView)view.findViewById(R.id.lv_down_list);
		makeAppointmentButton = (Button)view.findViewById(R.id.index_detail_make_appointment);
		YQFLog.e("getInputView 1");

		productList = new ArrayList<IndexDetailBean>();
		detailList = new ArrayList<IndexDetailBean>();
		View headView = View.inflate(getActivity(), R.layout.index_up_list_head_view, null);
		upListView.addHeaderView(headView);

		downListRoot = view.findViewById(R.id.lv_down_list_root);
		upListView.setAdapter(upListAdapter);
		downListView.setAdapter(downListAdapter);
		
		YQFLog.e("getInputView 2");

		YQFLog.e("getInputView 3");
		// The whole lower block is tappable while the product has attachments, which it opens
		// (ProductDetailListener sets this once the detail arrives).
		downListRoot.setOnClickListener(new AttachmentClickListener(this));
		salePointView = (TextView)view.findViewById(R.id.tv_sale_point);
		salePointTitleView = (TextView)view.findViewById(R.id.tv_sale_point_title);
		productDescView = (TextView)view.findViewById(R.id.tv_product_desc);
		productDescTitleView = (TextView)view.findViewById(R.id.tv_product_desc_title);
		YQFLog.e("getInputView 4");
		return view;
	}

	@Override
	public final boolean validateInput() {
		return false;
	}

	@Override
	public final ListPresenter collectFormData() {
		return null;
	}

	@Override
	public final NetListener createNetListener() {
		
		return new UserInfoListener(this);
	}

	/**
	 * Runs on every start, so each return to the screen re-sends the request and the listener
	 * rebuilds both lists.
	 */
	@Override
	public final void onStart() {
		super.onStart();
		YQFLog.e( "onStart");
		String productId = this.productId;
		YQFLog.e("startProductDetailReq");
		// The listener gets this controller so it can close the controller's wait dialog when the
		// reply comes.
		UmpHttpController httpController = new UmpHttpController(activity, null);
		httpController.setNetListener(new ProductDetailListener(this,httpController));
		ArrayList params = HttpDataReqUtil.getReqPairs("product.json;jsessionid=", "queryDetail", new String[][]{{"product_id", productId}});
		httpController.httpRequest(11, params, true);
	}
	
	/**
	 * The share link is the pay base URL, then "h5/productdetail.html?" and the bare product id,
	 * so id 42 ends in "h5/productdetail.html?42"; productDetail must already be set.
	 */
	public final void showShareDialog(){
		PDetailBean detailObject = new PDetailBean();
		detailObject.productName = productDetail.shortMsg;
		detailObject.productGoodPoint = "产品丰富，佣金丰厚，结佣快速";
		String payUrl = UrlConstants.getPayUrl();
		StringBuilder sb = new StringBuilder(String.valueOf(payUrl));
		sb.append("h5/productdetail.html").append("?").append(productDetail.productId);
		String shareUrl = sb.toString();
		PreviewShareDialog dialog = new PreviewShareDialog(getActivity(),detailObject,shareUrl);
		dialog.setTitle("分享");
		dialog.setDesc(detailObject.productGoodPoint);
		dialog.setPositiveButton("取消", new DialogDismissListener());
		dialog.showBottomDialog();
	}

	/**
	 * ProductDetailListener makes this fragment the appointment button's listener unless sales
	 * progress is 100.
	 */
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.index_detail_make_appointment:{
			// When logged in, a user.json show request with no parameters goes out under code
			// 30710; otherwise the login page opens.
			if(UserManager.getInstantce().isLogin()){
				ArrayList params = HttpDataReqUtil.getReqPairs("user.json;jsessionid=","show",new String[][]{});
				httpController.httpRequest(30710, params, true);
			}else{
				LoadingActivity.startLoginPage(activity, false, 1);
			}
			break;
		}
		default:
			
			break;
		}
	}
	
	/**
	 * An empty province name sends the user to fill in personal data first; otherwise the
	 * appointment screen opens with the product's id, name, minimum and total amounts.
	 */
	protected final void handleUserInfo(UserInfoBean info){
		if(CheckUtil.isEmpty(info.proviceName)){
			PersonalDataActivity.startPersonalDataActivity(activity, true);
		}else{
			MakeAppoinmenttActivity.startMakeAppoinmenttActivity(getActivity(),productDetail.productId,productDetail.productName,productDetail.min_amount,productDetail.total_amount,"1");
		}
	}
}
