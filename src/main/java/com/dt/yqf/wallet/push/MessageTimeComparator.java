/*
 * Orders MessageEntity objects newest first for MessageCache's sort, using the number
 * GlobalUtil.getNumberFromStr returns for each date string.
 */
package com.dt.yqf.wallet.push;

import com.dt.yqf.util.GlobalUtil;

import java.util.Comparator;

final class MessageTimeComparator implements Comparator {

    /**
     * @param m1 待比较的数据1
     * @param m2 待比较的数据2
     * @return 根据日期从大到小排列
     */
    private static int compareTime(MessageEntity m1, MessageEntity m2) {
        int retVal = 0;
        long time1;
        long time2;
        try {
            time1 = Long.parseLong(GlobalUtil.getNumberFromStr(m1.getDate()));
            time2 = Long.parseLong(GlobalUtil.getNumberFromStr(m2.getDate()));
            if (time1 - time2 > 0) {
                retVal = 1;
            } else if (time1 - time2 < 0) {
                retVal = -1;
            }
            // The sign is flipped to sort in descending order: with times 5 and 3 the result is
            // first 1, then -1, so m1 comes first. A date that fails to parse leaves 0, so the
            // pair is treated as equal.
            retVal = -retVal;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return retVal;
    }

    @Override
    public int compare(Object object1, Object object2) {
        MessageEntity m1 = (MessageEntity) object1;
        MessageEntity m2 = (MessageEntity) object2;
        return compareTime(m1, m2);
    }

}
