/*
 * Adapter that shows each sub-account string of the invite list in its own row and reuses row
 * views through a MyInviteHolder tag; MyInvitesNetListener replaces the list via setItems and then
 * calls notifyDataSetChanged.
 */
package com.dt.yqf.wallet.fragment;

import android.support.v4.app.CheckUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dt.yqf.R;

import java.util.ArrayList;

final class MyInvitesAdapter extends BaseAdapter {
  private MyInvitesFragment fragment;
  private ArrayList items;

  public MyInvitesAdapter(MyInvitesFragment fragment, ArrayList<String> items) {
	  this.fragment = fragment;
	  this.items = items;
  }

  public void setItems(ArrayList<String> items)
  {
    // A null list is ignored, so the adapter keeps showing its previous rows.
    if (items != null)
      this.items = items;
  }

  public int getCount() {
    return this.items.size();
  }

  public Object getItem(int position) {
    return this.items.get(position);
  }

  public long getItemId(int position) {
    // Ids are positions, so they are unique only within the current list.
    return position;
  }

  public View getView(int position, View converView, ViewGroup parent)
  {
    MyInviteHolder holder;
    if (converView == null)
    {
      // The row is inflated without a parent, so the layout params of the row layout's root are
      // not applied.
      converView = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.listview_item_my_invite_list, null);
      holder = new MyInviteHolder();
      holder.subAccountText = ((TextView)converView.findViewById(R.id.tv_sub_account));
      converView.setTag(holder);
    } else {
    	holder = (MyInviteHolder)converView.getTag();
    }
    String subAcount = (String)this.items.get(position);
    // The stored sub_account passes through CheckUtil.maskAccount before it is shown.
    holder.subAccountText.setText(CheckUtil.maskAccount(subAcount));

    return converView;
  }
}
