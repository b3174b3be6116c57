/*
 * Base fragment whose layout holds a middle area filled by a subclass and a bottom button whose
 * text the subclass supplies. On attach it builds the shared http controller from a
 * WaitDialogNetListener made for this fragment, and it requires the host activity to implement
 * NextStepListener, failing with a ClassCastException otherwise. onCreateView then inflates the
 * frame, adds the result of createMiddleView to the middle FrameLayout when it is non-null
 * (logging otherwise), and hooks the button to a BottomButtonClickListener built from this
 * fragment and the button.
 */
package com.dt.yqf.wallet.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.dt.yqf.R;
import com.dt.yqf.net.NetListener;
import com.dt.yqf.net.UmpHttpController;
import com.dt.yqf.util.YQFLog;

/**
 * 可以添加一个底部的button
 */
public abstract class BaseBottomButtonFragment extends Fragment
{
  private NetListener netListener = new WaitDialogNetListener(this);
  protected UmpHttpController http;
  protected NextStepListener bottomButtonListener;
  FrameLayout middleLayout;
  View blankHeightView;
  protected abstract View createMiddleView(LayoutInflater inflater, ViewGroup container);

  public abstract NetListener createNetListener();

  protected abstract String getBottomButtonText();

  protected abstract void onBottomButtonClick();

  public static boolean isBottomButtonShown()
  {
    return true;
  }

  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    //初始化请求
    this.http = new UmpHttpController(getActivity(), this.netListener);
    try {
      this.bottomButtonListener = ((NextStepListener)activity);
      return;
    }
    catch (ClassCastException e)
    {
      throw new ClassCastException(new StringBuilder(String.valueOf(activity.toString())).append(" activity 必须 implement onBottomButtonClickedOpListener").toString());
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup, Bundle bundlle)
  {
    View rootView = inflater.inflate(R.layout.fragment_with_bottom_button, viewgroup, false);
    this.middleLayout = ((FrameLayout)rootView.findViewById(R.id.fl_middle_view));
    Button button = (Button)rootView.findViewById(R.id.bottom_button);
    this.blankHeightView = rootView.findViewById(R.id.blank_height);

    // The subclass receives middleLayout only as the parent for layout params, and adding happens
    // here, so it must inflate with attachToRoot false; a view that already has a parent makes
    // addView throw.
    View view = createMiddleView(inflater, this.middleLayout);
    if (view != null)
      this.middleLayout.addView(view);
    else
    	YQFLog.i("中间布局没有view或者Fragment填充");
    button.setText(getBottomButtonText());
    button.setOnClickListener(new BottomButtonClickListener(this, button));
    return rootView;
  }
}
