/*
 * Serves as the invite menu, with three controls: back, view my invites, and invite now. The back
 * control calls the activity's onUpClicked. The other two each push a new fragment, built with the
 * host activity, through changeFragment with true. The screen sends no requests and gathers no
 * input, so its form and network hooks return null or false.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dt.yqf.R;
import com.dt.yqf.activity.InviteActivity;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.wallet.model.ListPresenter;

/**
 * 邀请首页
 */
public final class InviteIndexFragment extends BaseInputFragment implements View.OnClickListener{
	private ImageView backButton;
	private TextView myInviteButton;
	private TextView inviteAtOnceButton;
    /**
     * Set by the constructor and replaced in onAttach, so a restored instance can still navigate.
     */
    private InviteActivity hostActivity;
	public InviteIndexFragment(){
	}

	public InviteIndexFragment(InviteActivity activity){
		this.hostActivity = activity;
	}

	// An instance that Android re-creates on a restore gets its activity here.
	@Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		hostActivity = (InviteActivity) a;
	}
    
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invite_index, container, false);
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        myInviteButton = (TextView) rootView.findViewById(R.id.tv_query_my_invite);
        inviteAtOnceButton = (TextView) rootView.findViewById(R.id.tv_invite_at_once);
        backButton.setOnClickListener(this);
        myInviteButton.setOnClickListener(this);
        inviteAtOnceButton.setOnClickListener(this);
        return rootView;
    }
    
    @Override
    public final ListPresenter collectFormData() {
        return null;
    }
    
    @Override
    public final NetListener createNetListener() {
        return null;
    }
    
    /**
     * Always returns false, because this screen has no input to check.
     */
    @Override
    public final boolean validateInput() {
        return false;
    }
    
    @Override
    public final void onClick(View v) {
    	switch (v.getId()) {
    		// Uses getActivity() rather than hostActivity, and casts it to InviteActivity.
    		case R.id.iv_back:
    			((InviteActivity)getActivity()).onUpClicked();
    	
			break;
    		case R.id.tv_query_my_invite:
    			hostActivity.changeFragment(new MyInvitesFragment(hostActivity), true);
    			break;
    		case R.id.tv_invite_at_once:
    			hostActivity.changeFragment(new InviteAtOnceFragment(hostActivity), true);
    			break;
		 default:
			break;
		}
	}
    
}
