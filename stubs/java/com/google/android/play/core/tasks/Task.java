/* Stand-in for Play Core's Task (see appupdate.AppUpdateManager): already complete with its result. */
package com.google.android.play.core.tasks;

public final class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    /** The result is there already, so the listener hears of it at once. */
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        listener.onSuccess(result);
        return this;
    }
}
