/*
 * Shows the 更多 screen: it sets the title and uses the view built by a MorePage bound to this
 * activity as content.
 */
package com.dt.yqf.wallet;

import android.os.Bundle;

import com.dt.yqf.activity.BaseTitleActivity;
import com.dt.yqf.wallet.home.MorePage;

public class MoreActivity extends BaseTitleActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("更多");
		setContentView(new MorePage(this).getView());
	}
	

}
