/*
 * Backs the add-contact host screen, whose only action is the back command that closes the screen
 * through finish().
 */
package com.ja.openchat.viewmodels;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class AddContactViewModel extends BaseViewModel {
    private final Application mApplication;
    public BindingCommand back_click = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    public AddContactViewModel(Application application, BaseModel mRepository) {
        super(application);
        this.mApplication = application;
    }
}
