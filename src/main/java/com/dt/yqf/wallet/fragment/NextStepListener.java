/*
 * Single callback for moving a flow on to its next step.
 */
package com.dt.yqf.wallet.fragment;

public interface NextStepListener {
	public void toNextStep();
}
