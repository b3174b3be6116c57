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
     * inHandler sets the thread onChange runs on. target receives one empty message for each
     * change.
     */
    SmsContentObserver(Handler inHandler, Handler target) {
        super(inHandler);

        this.handler = target;
    }

    @Override
    public void onChange(boolean selfChange) {

        super.onChange(selfChange);

        handler.sendEmptyMessage(0);
    }

}
