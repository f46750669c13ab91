/*
 * Declares network operations as RxJava Observables that emit a DemoEntity, a login result, or a
 * DemoEntity wrapped in BaseResponse. demoPost takes its body as one string.
 */
package com.ja.openchat.data.source;

import com.ja.openchat.data.entity.DemoEntity;

import io.reactivex.Observable;

import me.goldze.mvvmhabit.http.BaseResponse;

public interface HttpDataSource {

    Observable<DemoEntity> loadMore();

    Observable<Object> login();

    Observable<BaseResponse<DemoEntity>> demoGet();

    Observable<BaseResponse<DemoEntity>> demoPost(String map);

}
