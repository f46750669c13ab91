/*
 * Groups the account's session list with the inactive-session time-to-live in days.
 */
package com.zy.openchat.core.model.user;

import java.util.List;

public class TotalSessionsInfo {
    public List<SessionInfo> sessions;
    public long inactive_session_ttl_days;
}
