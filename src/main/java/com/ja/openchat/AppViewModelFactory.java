/*
 * Creates the app's view models by reflection for a ViewModelProvider, and one factory with one
 * LoginRepository serves the whole process. getInstance builds that instance on the first call
 * under double-checked locking. create looks for a public constructor taking (Application, model)
 * that accepts the shared repository. If none matches, it uses a public constructor taking
 * (Application) alone.
 */
package com.ja.openchat;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ja.openchat.data.LoginRepository;

import java.lang.reflect.Constructor;

/**
 * Makes the app's view models: one whose constructor takes (Application, a model) gets the
 * application and the shared repository, any other the application alone.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    /**
     * volatile makes a thread that reads INSTANCE outside the lock see the fully built factory.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;

    private final Application mApplication;
    private final LoginRepository mRepository;

    /**
     * Only the first call's application is kept; once INSTANCE is set, later arguments are
     * ignored.
     */
    public static AppViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(application, new LoginRepository());
                }
            }
        }
        return INSTANCE;
    }

    private AppViewModelFactory(Application application, LoginRepository repository) {
        this.mApplication = application;
        this.mRepository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            for (Constructor<?> constructor : modelClass.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                // isInstance matches a second parameter typed LoginRepository or any of its
                // supertypes, so a (Application, BaseModel) constructor qualifies too; the first
                // match in getConstructors order wins.
                if (params.length == 2 && params[0] == Application.class && params[1].isInstance(mRepository)) {
                    return modelClass.cast(constructor.newInstance(mApplication, mRepository));
                }
            }
            // A missing constructor, an abstract class, or an exception thrown by the constructor
            // all end up as ReflectiveOperationException.
            return modelClass.getConstructor(Application.class).newInstance(mApplication);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName(), e);
        }
    }
}
