/*
 * Declares how to store a user name and password locally and read them back; both getters may
 * return null.
 */
package com.ja.openchat.data.source;

import androidx.annotation.Nullable;

public interface LocalDataSource {

    void savePassword(String password);

    void saveUserName(String userName);

    @Nullable
    String getUserName();

    @Nullable
    String getPassword();

}
