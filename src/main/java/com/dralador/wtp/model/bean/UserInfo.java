package com.dralador.wtp.model.bean;

import com.dralador.wtp.common.util.DateUtil;

/**
 * The app's user as the login and user-info replies give it; kept as JSON under "USER_INFO".
 */
public class UserInfo {
    private int userId;
    /** End of the membership, in milliseconds; 0 for none. */
    private long expiredTime;

    public int getUserId() {
        return userId;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    /**
     * expiredTime as "yyyy-MM-dd", "" for 0.
     */
    public String getEndTime(long expiredTime) {
        // This uses the argument, not the field; pass getExpiredTime() to format this user's own
        // end.
        return expiredTime == 0 ? "" : DateUtil.formatDate(expiredTime, "yyyy-MM-dd");
    }
}
