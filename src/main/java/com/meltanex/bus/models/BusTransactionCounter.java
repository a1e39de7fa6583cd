/*
 * Tracks a time window with a countdown that ticks once a second: each tick keeps the shared
 * static IS_TRANSACTION_TIME true, and finishing sets it false.
 */
package com.meltanex.bus.models;

import android.os.CountDownTimer;

public class BusTransactionCounter extends CountDownTimer {

    public static boolean IS_TRANSACTION_TIME = true;
    public static BusTransactionCounter OBJ_Counter;

    private BusTransactionCounter(long millisInFuture) {
        super(millisInFuture, 1000);
    }

    /**
     * Each call replaces OBJ_Counter with a fresh 420000 ms timer, which runs only after start()
     * is called on it.
     */
    public static BusTransactionCounter GET_COUNTER(long millisInFuture) {

            OBJ_Counter = new BusTransactionCounter(/*7min*/ 420000L);
        return OBJ_Counter;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        IS_TRANSACTION_TIME = true;
    }
    public void onFinish() {
        IS_TRANSACTION_TIME = false;
    }
}
