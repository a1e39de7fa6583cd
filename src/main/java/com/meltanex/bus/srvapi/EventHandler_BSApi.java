/*
 * Callbacks that BusServerAPI_TentativeConfirmBooking calls from AsyncTask's main-thread steps:
 * started, stopped, then a result or an exception.
 */
package com.meltanex.bus.srvapi;

public interface EventHandler_BSApi {

    public void ServerApiCallStarted_BSApi();
    public void ServerApiResponseRecieved_BSApi(String operationName,Object result);
    public void ServerApiResponseRecievedWithException_BSApi(Exception ex);
    public void ServerApiCallStopped_BSApi();
}
