/*
 * Mutable counters and a cancel flag per request id, shared between UmpHttpController and each
 * request it queues.
 */
package com.dt.yqf.net;

public final class RequestState {
	public int requestCount = 0;
	public int activeCount = 0;
	public int generation = 0;
	public boolean canceled = false;

	public final void reset() {
		this.requestCount = 0;
		this.activeCount = 0;
		this.canceled = false;
		// generation survives reset and grows by one, so requests queued earlier carry a different
		// selfGroup.
		this.generation += 1;
	}
}
