/*
 * Holds the signed-in user's own profile extras (region, birth date, gender and password flag) and
 * formats a location line from them.
 */
package com.zy.openchat.core.model.user;

import android.text.TextUtils;

import com.ja.openchat.R;
import com.zy.openchat.App;

public class UserMyInfo {

    public String countryCode;//国家代码,如：86
    public String country;//国家或地区
    public String province;//省份或直辖市
    public String city;//市
    public String cityCode;//市代码
    public String birth;//出身年月
    public int gender;//性别
    public boolean hasPassword;//用户是否有设置过密码

    public UserMyInfo(){}

    public UserMyInfo(int gender, String birth, String country, String countryCode, String province, String city, String cityCode) {
        this.gender = gender;
        this.birth = birth;
        this.country = country;
        this.countryCode = countryCode;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
    }

    public String getAddress() {
        String ret = App.getInstanse().getString(R.string.china_text);
        // For any country code other than "86" or "CN", the result is just country, which may be
        // null. Otherwise the result starts from a localized default, province replaces it if set,
        // and city is appended after "-". So province "Zhejiang" with city "Hangzhou" gives
        // "Zhejiang-Hangzhou", while city alone gives the default plus "-Hangzhou".
        if (!("86".equals(countryCode) || "CN".equals(countryCode))) {
            ret = country;
        } else {
            if (!TextUtils.isEmpty(province)) {
                ret = province;
            }
            if (!TextUtils.isEmpty(city)) {
                ret += "-" + city;
            }
        }

        return ret;
    }
}
