/*
 * Pairs an SMS body with its received date; toString also shows the code that extractValidateCode
 * finds.
 */
package com.dt.yqf.wallet.verifycode;

import java.util.Date;

public final class SmsMessage {
    public SmsMessage() {

    }

    public SmsMessage(Date date, String content) {
        super();
        this.date = date;
        this.content = content;
    }

    Date date;
    String content;

    @Override
    public String toString() {
        // content must be non-null here, since extractValidateCode hands it to Pattern.matcher.
        return "Sms [date=" + date + ", content=" + content + ", getValidteCode()="
            + SmsCodeReader.extractValidateCode(content) + "]";
    }

}
