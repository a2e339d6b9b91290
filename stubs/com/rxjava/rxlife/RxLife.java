// Stand-in for RxLife: hands the results of an Observable to the main thread.
package com.rxjava.rxlife;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {
    public static <T> ObservableConverter<T, Observable<T>> toMain(Object owner) {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }
}
