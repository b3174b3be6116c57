/*
 * Orders SmsMessage objects by date for querySmsInbox: it gives 1 when the first date is earlier
 * and 0 otherwise.
 */
package com.dt.yqf.wallet.verifycode;

import java.util.Comparator;

final class SmsDateComparator implements Comparator {
    SmsDateComparator() {
    }

    @Override
    public int compare(Object object1, Object object2) {
        SmsMessage sms1 = (SmsMessage) object1;
        SmsMessage sms2 = (SmsMessage) object2;
        return sms1.date.before(sms2.date) ? 1 : 0;
    }
}
