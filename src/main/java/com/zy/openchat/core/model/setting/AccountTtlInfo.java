/*
 * Request body for the account time-to-live setting: Gson writes the fixed "@type" value
 * "accountTtl" together with the given day count.
 */
package com.zy.openchat.core.model.setting;

import com.google.gson.annotations.SerializedName;

public class AccountTtlInfo {
    /**
     * accountTtl
     */
    @SerializedName("@type")
    public String type = "accountTtl";
    public int days;

    public AccountTtlInfo(int days) {
        this.days = days;
    }
}
