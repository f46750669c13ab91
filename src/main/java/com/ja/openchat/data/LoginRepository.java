package com.ja.openchat.data;

import me.goldze.mvvmhabit.base.BaseModel;

/**
 * The model AppViewModelFactory hands to the view models; the account data itself lives in the
 * chat client (TelegramManager), so it holds none.
 */
public class LoginRepository extends BaseModel {
}
