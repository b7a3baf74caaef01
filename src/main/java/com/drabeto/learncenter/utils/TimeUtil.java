/*
 * Wraps RxJava 1 timers whose events are delivered on the Android main thread and reported through
 * TimeCallBack. It also formats millisecond durations as display strings. Only the most recent
 * subscription is held in the static subscription field, so cancle stops that one. Starting a new
 * timer overwrites the reference without stopping the earlier one.
 */
package com.drabeto.learncenter.utils;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TimeUtil {
    static Subscription subscription;
    static Observable observable;
    private static Observable<Long> mObservable;
    static Observer observer;
    public interface TimeCallBack {
        void startCallBack();

        void nextCallBack(long mseconds);

        void completeCallBack();
    }

    /**
     * Emits 0, 1, 2 and so on, with the first tick after one full period rather than immediately.
     * The stream never completes by itself, so completeCallBack runs only on error.
     */
    public static void interval(long milseconds, TimeCallBack timeCallBack) {
        mObservable = Observable.interval(milseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        subscription = mObservable.subscribe(new Observer<Long>() {
            @Override
            public void onCompleted() {
                timeCallBack.completeCallBack();
            }

            @Override
            public void onError(Throwable e) {
                timeCallBack.completeCallBack();
            }

            @Override
            public void onNext(Long aLong) {
                timeCallBack.nextCallBack(aLong);
            }
        });
    }
    /**
     * Emits the single value 0 once after mseconds and then completes.
     */
    public static void timer(long mseconds,TimeCallBack timeCallBack) {
        mObservable = Observable.timer(mseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        subscription = mObservable.subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                timeCallBack.completeCallBack();
                // Releases this subscriber once the single tick has been handled.
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                timeCallBack.completeCallBack();
                unsubscribe();
            }

            @Override
            public void onNext(Long aLong) {
                timeCallBack.nextCallBack(aLong);
            }
        });
    }

    public static void cancle() {
        // Calls made before any timer starts, or repeated calls, do nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Drops leftover milliseconds, so 999 gives 0". Under a minute, 45000 gives 45". Otherwise
     * 75000 gives 75 s, which becomes 1'15".
     */
    public static String localDubTimeLength(int mseconds) {
        String dubTime="";
        int seconds=mseconds/1000;
        if (seconds<60) {
            dubTime=seconds+"\"";
        }else {
            int minutes=seconds/60;
            int endSeconds=seconds%60;
            dubTime+=minutes+"'"+endSeconds+"\"";
        }
        return dubTime;
    }
    /**
     * Fields are not zero-padded. For example 65000 gives "00:1:5", and 3725000 gives 3725 s,
     * which splits into 1 h with 125 s left, then 2 min 5 s, giving "1:2:5".
     */
    public static String timeAllFormate(long millseconds) {
        int seconds= (int) (millseconds/1000);
        String str;
        if (seconds<60) {
            str="00:00:"+seconds;
        }else if(seconds<3600){
           int minutes=seconds/60;
           int endSeconds=seconds%60;
            str="00:"+minutes+":"+endSeconds;
        }else {
            int hours=seconds/3600;
            int endSeconds=seconds%3600;
            int minutes=endSeconds/60;
            int lastSeconds=endSeconds%60;

            str=hours +":"+minutes+":"+lastSeconds;
        }
        // Logs every formatted result under the tag "str----".
        Log.i("str----",str);
        return str;
    }
}
