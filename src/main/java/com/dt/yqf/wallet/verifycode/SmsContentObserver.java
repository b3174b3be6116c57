package com.dt.yqf.wallet.verifycode;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * 短信数据变化时通知处理器
 *
 */
final class SmsContentObserver extends ContentObserver {

    private final Handler handler;

    /**
     * inHandler sets the thread onChange runs on. handler2 receives one empty message for each
     * change.
     */
    SmsContentObserver(Handler inHandler, Handler handler2) {
        super(inHandler);

        this.handler = handler2;
    }

    @Override
    public void onChange(boolean selfChange) {

        super.onChange(selfChange);

        handler.sendEmptyMessage(0);
    }

}
