/* Facebook SDK stand-in: the outcome of a log-in, as LoginManager reports it. */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
