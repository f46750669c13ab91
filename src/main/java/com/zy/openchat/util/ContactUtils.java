package com.zy.openchat.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.zy.openchat.core.model.user.MobileContactInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone book: reads it through the ContentResolver and keeps the imported entries, whose user
 * ids the server filled in.
 */
public class ContactUtils {
    private static volatile ContactUtils instance;
    private List<MobileContactInfo> contactInfos = new ArrayList<>();

    public static ContactUtils getIntance() {
        if (instance == null) {
            synchronized (ContactUtils.class) {
                if (instance == null) {
                    instance = new ContactUtils();
                }
            }
        }
        return instance;
    }

    /**
     * One entry per phone number (spaces and dashes dropped), with the contact's name.
     */
    public ArrayList<MobileContactInfo> getAllContacts(Context context) {
        Map<String, MobileContactInfo> byNumber = new LinkedHashMap<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                number = number.replaceAll("[\\s\\-()]", "");
                if (!byNumber.containsKey(number)) {
                    MobileContactInfo info = new MobileContactInfo();
                    info.phone_number = number;
                    info.setName(cursor.getString(0));
                    byNumber.put(number, info);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return new ArrayList<>(byNumber.values());
    }

    public void setContactInfos(List<MobileContactInfo> contactInfos) {
        this.contactInfos = contactInfos == null ? new ArrayList<>() : new ArrayList<>(contactInfos);
    }

    public List<MobileContactInfo> getHasUserIdContactInfos() {
        List<MobileContactInfo> result = new ArrayList<>();
        for (MobileContactInfo info : contactInfos) {
            if (info.user_id != 0) {
                result.add(info);
            }
        }
        return result;
    }

    public MobileContactInfo getContactInfoByUserId(long userId) {
        for (MobileContactInfo info : contactInfos) {
            if (info.user_id == userId) {
                return info;
            }
        }
        return null;
    }

    public void clean() {
        contactInfos = new ArrayList<>();
    }
}
