/*
 * Shows the invite list for the host InviteActivity inside the bottom-button frame, filtered by
 * two tabs that set inviteType and three result areas that set inviteResult. createMiddleView
 * binds the views, registers this fragment as the click listener for all five areas and installs
 * an empty MyInvitesAdapter. onStart and every area tap send an invite_list request built from the
 * two current values. createNetListener returns a MyInvitesNetListener that fills this fragment's
 * adapter, and the bottom button swaps in an InviteAtOnceFragment.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.activity.InviteActivity;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.util.HttpDataReqUtil;
import com.dt.yqf.util.YQFLog;

import java.util.ArrayList;

/**
 * 我的邀请
 */
public final class MyInvitesFragment extends BaseBottomButtonFragment
  implements View.OnClickListener
{
  private LinearLayout leftLayout;
  private TextView leftText;
  private ImageView leftIcon;
  private LinearLayout rightLayout;
  private TextView rightText;
  private ImageView rightIcon;
  private LinearLayout unregistLayout;
  private TextView unregistText;
  private LinearLayout registedLayout;
  private TextView registedText;
  private LinearLayout orderedLayout;
  private TextView orderedText;
  private ListView inviteList;
  private String inviteType;
  private String inviteResult;
  InviteActivity activity;
  MyInvitesAdapter adapter;

  public MyInvitesFragment()
  {
  }

  public MyInvitesFragment(InviteActivity activity)
  {
    this.activity = activity;
  }

  // An instance that Android re-creates on a restore gets its activity here.
  @Override
  public void onAttach(Activity a)
  {
    super.onAttach(a);
    this.activity = ((InviteActivity)a);
  }

  private void requestInvites()
  {
    // The request uses code 30117 and carries invite_type and invite_result, and it goes through
    // the base class's http controller, which exists from onAttach on.
    this.http.httpRequest(30117, HttpDataReqUtil.getReqPairs("invite.json;jsessionid=", "invite_list", new String[][] { { "invite_type", this.inviteType }, { "invite_result", this.inviteResult } }), true);
  }

  protected final View createMiddleView(LayoutInflater inflater, ViewGroup viewGroup)
  {
    // activity is non-null here because onAttach runs before onCreateView, even when the fragment
    // was built with the no-argument constructor.
    this.activity.getActionBar().show();
    this.activity.setTitleText("我的邀请");
    View view = inflater.inflate(R.layout.fragment_query_my_invites, viewGroup, false);
    this.leftLayout = ((LinearLayout)view.findViewById(R.id.ll_query_invite_left));
    this.leftText = ((TextView)view.findViewById(R.id.tv_query_invite_text_left));
    this.leftIcon = ((ImageView)view.findViewById(R.id.iv_query_invite_icon_left));
    this.rightLayout = ((LinearLayout)view.findViewById(R.id.ll_query_invite_right));
    this.rightText = ((TextView)view.findViewById(R.id.tv_query_invite_text_right));
    this.rightIcon = ((ImageView)view.findViewById(R.id.iv_query_invite_icon_right));
    this.unregistLayout = ((LinearLayout)view.findViewById(R.id.ll_query_invite_unregist));
    this.unregistText = ((TextView)view.findViewById(R.id.tv_query_invite_unregist_text));
    this.registedLayout = ((LinearLayout)view.findViewById(R.id.ll_query_invite_registed));
    this.registedText = ((TextView)view.findViewById(R.id.tv_query_invite_registed_text));
    this.orderedLayout = ((LinearLayout)view.findViewById(R.id.ll_query_invite_ordered));
    this.orderedText = ((TextView)view.findViewById(R.id.tv_query_invite_ordered_text));

    this.inviteList = ((ListView)view.findViewById(R.id.lv_my_invite_list));
    this.leftLayout.setOnClickListener(this);
    this.rightLayout.setOnClickListener(this);
    this.unregistLayout.setOnClickListener(this);
    this.registedLayout.setOnClickListener(this);
    this.orderedLayout.setOnClickListener(this);

    // These defaults match the left tab and the unregist area, the same values those areas set
    // when tapped.
    this.inviteType = "1";
    this.inviteResult = "0";
    // The list starts empty, and rows appear once a response hands setItems a new list.
    this.adapter = new MyInvitesAdapter(this, new ArrayList());
    this.inviteList.setAdapter(this.adapter);
    return view;
  }

  public final NetListener createNetListener()
  {
    return new MyInvitesNetListener(this);
  }

  protected final void onBottomButtonClick()
  {
    // The bottom button replaces this fragment with a new InviteAtOnceFragment tied to the same
    // activity.
    this.activity.changeFragment(new InviteAtOnceFragment(this.activity), true);
  }

  protected final String getBottomButtonText()
  {
    return "立即邀请";
  }

  public final void onClick(View view)
  {
    // Three separate switches run in turn: the first recolours the tabs, the second recolours the
    // result areas and the third stores the value. Each id belongs to only one group, so the
    // switches that do not match it leave that group alone.
    int unselectedTabColor = getResources().getColor(R.color.recommend_reward_top_text_clicked_color);
    int selectedTabColor = getResources().getColor(R.color.white);
    switch (view.getId())
    {
    case R.id.ll_query_invite_left:
        this.leftText.setTextColor(selectedTabColor);
        this.leftIcon.setVisibility(View.VISIBLE);
        this.rightText.setTextColor(unselectedTabColor);
        this.rightIcon.setVisibility(View.INVISIBLE);
        break;
    case R.id.ll_query_invite_right:
        this.leftText.setTextColor(unselectedTabColor);
        this.leftIcon.setVisibility(View.INVISIBLE);
        this.rightText.setTextColor(selectedTabColor);
        this.rightIcon.setVisibility(View.VISIBLE);
        break;
    }

    int unselectedColor = getResources().getColor(R.color.btn_clicked);
    int selectedColor = getResources().getColor(R.color.product_list_top_clicked_color);
    switch (view.getId())
    {
    default:
        break;
    case R.id.ll_query_invite_unregist:
        this.unregistText.setTextColor(selectedColor);
        this.registedText.setTextColor(unselectedColor);
        this.orderedText.setTextColor(unselectedColor);
        break;
    case R.id.ll_query_invite_registed:
        this.unregistText.setTextColor(unselectedColor);
        this.registedText.setTextColor(selectedColor);
        this.orderedText.setTextColor(unselectedColor);
        break;
    case R.id.ll_query_invite_ordered:
        this.unregistText.setTextColor(unselectedColor);
        this.registedText.setTextColor(unselectedColor);
        this.orderedText.setTextColor(selectedColor);
        break;
    }

    // Example: tapping the right tab and then registed sends invite_type "0" with invite_result
    // "1", because the two values persist independently across taps.
    switch (view.getId())
    {
    case R.id.ll_query_invite_left:
      this.inviteType = "1";
      break;
    case R.id.ll_query_invite_right:
      this.inviteType = "0";
      break;
    case R.id.ll_query_invite_unregist:
      this.inviteResult = "0";
      break;
    case R.id.ll_query_invite_registed:
      this.inviteResult = "1";
      break;
    case R.id.ll_query_invite_ordered:
      this.inviteResult = "2";
    }

    YQFLog.i("inviteType =" + this.inviteType);
    YQFLog.i("inviteResult = " + this.inviteResult);
    // Every tap sends a new request, even a tap on the area that is already selected.
    requestInvites();
  }

  public final void onStart()
  {
    super.onStart();
    // onStart follows onCreateView, so the first request carries the defaults, and each later
    // start requests again with the current values.
    requestInvites();
  }
}
