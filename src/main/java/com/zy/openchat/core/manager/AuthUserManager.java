/*
 * Keeps the list of accounts that have logged in on this device and tracks which one is current.
 * The list is persisted as a JSON array in the "GoChatAuthUsers" preferences under "users". The
 * singleton loads the list once on first use; login, logout and the update methods change the
 * in-memory entries and then rewrite the whole list. Login first clears the current flag on every
 * entry, so afterwards a single entry is current.
 */
package com.zy.openchat.core.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zy.openchat.App;
import com.zy.openchat.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class AuthUserManager {

    /**
     * Replaced on load; getAuthUsers returns null when nothing is stored, and load then keeps an
     * empty list.
     */
    private List<AuthUserInfo> authUsersList = new ArrayList<AuthUserInfo>();

    private static volatile AuthUserManager authUserManager;
    private AuthUserManager() {
        load();
    }

    /**
     * Double-checked lazy singleton; the volatile field makes the constructed instance, including
     * the list loaded in its constructor, visible to other threads.
     */
    public static AuthUserManager getAuthUserManager() {
        if (authUserManager == null) {
            synchronized (AuthUserManager.class) {
                if (authUserManager == null) {
                    authUserManager = new AuthUserManager();
                }
            }
        }
        return authUserManager;
    }


    private void load() {
       List<AuthUserInfo> authUserInfos =  getAuthUsers();
       authUsersList = authUserInfos != null ? authUserInfos : new ArrayList<AuthUserInfo>();
    }

    /**
     * Returns the first entry flagged as current, or null when no one is logged in, for example
     * after logout or loginOtherAccount.
     */
    public AuthUserInfo currentAuthUser() {
        for (AuthUserInfo userInfo : authUsersList) {
            if (userInfo.isCurrentLoginUser) {
                return userInfo;
            }
        }
        return null;
    }

    /**
     * Matches with AuthUserInfo.isThisPhone, so "+8612" also finds an entry stored as "8612";
     * empty input returns null.
     */
    public AuthUserInfo authUser(String phone) {
        if (!StringUtils.isEmpty(phone)) {
            for (AuthUserInfo userInfo : authUsersList) {
                if (userInfo.isThisPhone(phone)) {
                    return userInfo;
                }
            }
        }
        return null;
    }

    private AuthUserInfo authUserFromDirectory(String data_directory) {
        if (!StringUtils.isEmpty(data_directory)) {
            for (AuthUserInfo userInfo : authUsersList) {
                if (data_directory.equals(userInfo.data_directory)) {
                    return userInfo;
                }
            }
        }
        return null;
    }

    public List<AuthUserInfo> authListWithoutCurrentAuthUser() {
        List<AuthUserInfo> list = new ArrayList<>();
        for (AuthUserInfo userInfo : authUsersList) {
            if (!userInfo.isCurrentLoginUser) {
                list.add(userInfo);
            }
        }
        return list;
    }

    /**
     * A random UUID string, used as the folder name for a new account's data under
     * Constants.authUserRootPath.
     */
    public static String create_data_directory() {
        return UUID.randomUUID().toString();
    }

    public static String data_directoryPath(String data_directory) {
        return Constants.authUserRootPath() + data_directory +  File.separator;
    }

    /**
     * Clears the current flag on each entry that was current and stamps the present time into its
     * lastLoginTime.
     */
    private void resetAllUserLogout() {
        for (AuthUserInfo userInfo : authUsersList) {
            if (userInfo.isCurrentLoginUser) {
                userInfo.lastLoginTime = new Date().getTime();
                userInfo.isCurrentLoginUser = false;
            }
        }
    }

    // Terminates the other sessions when multiple online devices are not allowed
    private void handleMultiOnline() {
        // Asynchronous: both callbacks run later, after login has already changed and saved the
        // list. When getMultiOnline yields false, all other sessions are terminated; results and
        // timeouts are ignored.
        TelegramManager.getTelegramManager().getMultiOnline(null, new TgResultBlock<Boolean>() {
            @Override
            public void onResult(Map<String, Object> result, JsonObject status, Boolean obj) {
              if (!obj) {
                  TelegramManager.getTelegramManager().terminateAllOtherSessions(ActivityUtils.getTopActivity(), new TgResultBlock<TgResponse>() {
                      @Override
                      public void onResult(Map<String, Object> result, JsonObject status, TgResponse obj) {
                      }

                      @Override
                      public void onTimeout(Map<String, Object> result) {
                      }
                  });
              }
            }

            @Override
            public void onTimeout(Map<String, Object> result) {
            }
        });
    }

    /**
     * Works through four cases once every entry has lost its current flag. An entry that owns
     * data_directory with the same phone is simply made current. If that entry has another phone,
     * any other entry holding the new phone is dropped, and the folder's entry takes the phone
     * with userId reset to 0. If no entry owns the folder but one has the phone, that entry moves
     * to the new folder. Otherwise a new entry is added. The list is saved at the end.
     */
    public void login(String phone, String data_directory) {
        handleMultiOnline();
        resetAllUserLogout();
        AuthUserInfo data_dir_auth = authUserFromDirectory(data_directory);
        if (data_dir_auth != null) {
            if (data_dir_auth.isThisPhone(phone)) {
                data_dir_auth.lastLoginTime = new Date().getTime();
                data_dir_auth.isCurrentLoginUser = true;
            } else {
                // Removing the old entry for this phone keeps one entry per phone once the
                // folder's entry takes the phone over.
                AuthUserInfo removeUser = authUser(phone);
                if (removeUser != null) {
                    authUsersList.remove(removeUser);
                }

                data_dir_auth.phone = phone;
                data_dir_auth.userId = 0;
                data_dir_auth.lastLoginTime = new Date().getTime();
                data_dir_auth.isCurrentLoginUser = true;
            }
        } else {
            AuthUserInfo phone_auth = authUser(phone);
            if (phone_auth != null) {
                phone_auth.data_directory = data_directory;
                phone_auth.lastLoginTime = new Date().getTime();
                phone_auth.isCurrentLoginUser = true;
            } else {
                AuthUserInfo newUser = new AuthUserInfo();
                newUser.userId = 0;
                newUser.phone = phone;
                newUser.data_directory = data_directory;
                newUser.lastLoginTime = new Date().getTime();
                newUser.isCurrentLoginUser = true;
                authUsersList.add(newUser);
            }
        }
        saveAuthUsers(authUsersList);
    }

    /**
     * Only fills in an unknown id (0); a current entry that already has an id is left unchanged,
     * and nothing is saved.
     */
    public void updateCurrentUserId(long userId) {
        AuthUserInfo phone_auth = currentAuthUser();
        if (phone_auth != null) {
            if (phone_auth.userId == 0) {
                phone_auth.userId = userId;
                saveAuthUsers(authUsersList);
            }
        }
    }

    public void updateCurrentUserPhone(String phone) {
        if (StringUtils.isEmpty(phone)) return;
        AuthUserInfo phone_auth = currentAuthUser();
        if (phone_auth != null) {
            phone_auth.phone = phone;
            saveAuthUsers(authUsersList);
        }
    }

    /**
     * Drops the current account from the list entirely, unlike loginOtherAccount, which keeps it;
     * nothing is saved when no one is current.
     */
    public void logout() {
        AuthUserInfo currentUser = currentAuthUser();
        if (currentUser != null) {
            authUsersList.remove(currentUser);
            resetAllUserLogout();
            saveAuthUsers(authUsersList);
        }
    }

    /**
     * Leaves every entry in place but none current, so currentAuthUser returns null until the next
     * login.
     */
    public void loginOtherAccount() {
        resetAllUserLogout();
        saveAuthUsers(authUsersList);
    }

    public static void cleanDestroyFolder() {
    }

    /**
     * Returns null when nothing has been stored yet. The array is copied into an ArrayList because
     * Arrays.asList is fixed-size, and login and logout add and remove entries.
     */
    private List<AuthUserInfo> getAuthUsers() {
        SharedPreferences sp = App.getInstanse().getSharedPreferences("GoChatAuthUsers", Context.MODE_PRIVATE);
        String usersJson = sp.getString("users", null);
        if (usersJson != null) {
            Gson gson = new Gson();
            return new ArrayList<AuthUserInfo>(Arrays.asList(gson.fromJson(usersJson, AuthUserInfo[].class)));
        }
        return null;
    }

    /**
     * Serializes the whole list and writes it with apply, which updates memory at once and writes
     * to disk in the background.
     */
    private void saveAuthUsers(List<AuthUserInfo> users) {
        if (users == null) return;
        Gson gson = new Gson();
        String value = gson.toJson(users);
        SharedPreferences.Editor sp = App.getInstanse().getSharedPreferences("GoChatAuthUsers", Context.MODE_PRIVATE).edit();
        sp.putString("users", value);
        sp.apply();
    }

}
