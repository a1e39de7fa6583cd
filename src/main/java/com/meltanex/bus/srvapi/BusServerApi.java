/*
 * Runs each bus-reservation SOAP operation on an AsyncTask and reports back through the
 * EventHandler_BSApi given to GET_OBJ_BUS_SERVER_API. Each public Async method starts its own
 * ServerApiTask. The task's call() adds the shared wsUser object to the caller's request, wraps
 * the request in the operation's request type and sends it through callServer. It then wraps the
 * first child of the reply in the matching response type. The timeout, URL, namespace, auth
 * headers and wsUser are fixed per instance and shared by every call it makes. Each call reports
 * started, then stopped, then either the result or the exception.
 */
package com.meltanex.bus.srvapi;

import android.os.AsyncTask;
import android.util.Log;

import com.meltanex.utils.StaticUtils;

import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Makes the bus-reservation SOAP calls off the main thread and reports through an
 * EventHandler_BSApi, with the operation name (the SOAP operation) as the result's name.
 */
public class BusServerApi {
    /**
     * Milliseconds given to HttpTransportSE: 90000 is 90 s.
     */
    private int timeOut = 90000;
    private EventHandler_BSApi eventHandlers;
    private List<HeaderProperty> headerList;
    private String serverBaseUrl = StaticUtils.SOAP_API_URL;
    /**
     * Namespace under which callServer maps the request's class as arg0.
     */
    private String nameSpace = "com.meltanex.webservices";
    private SoapObject serverApiUser;

    /**
     * Every request from this instance carries the same Basic auth header and wsUser object as
     * BusServerAPI_TentativeConfirmBooking's.
     */
    private BusServerApi(EventHandler_BSApi handlers) {
        eventHandlers = handlers;
        headerList = BusServerAPI_TentativeConfirmBooking.authHeaders();
        serverApiUser = BusServerAPI_TentativeConfirmBooking.apiUser();
    }

    /**
     * Every call builds a fresh instance bound to the given handlers.
     */
    public static BusServerApi GET_OBJ_BUS_SERVER_API(EventHandler_BSApi handlers) {
        return new BusServerApi(handlers);
    }

    /** Result "GetPlaceList": a Vectorplace. */
    public void GetPlaceListAsync() throws Exception {
        // GetPlaceList takes no caller data, so a bare SoapObject carrying only wsUser is sent.
        new ServerApiTask("GetPlaceList") {
            @Override
            Object call() throws Exception {
                SoapObject request = new SoapObject();
                request.addProperty("wsUser", serverApiUser);
                return new Vectorplace(callServer(operationName, request));
            }
        }.execute();
    }

    /** Result "GetAvailableServicesForAndroid": an availableServiceResponse. */
    public void GetAvailableServicesForAndroidAsync(final SoapObject requestObject) throws Exception {
        new ServerApiTask("GetAvailableServicesForAndroid") {
            @Override
            Object call() throws Exception {
                // Adds to the caller's object, so passing the same requestObject to a second call
                // appends a further wsUser property.
                requestObject.addProperty("wsUser", serverApiUser);
                // The wrapper's runtime class is what callServer maps under arg0, so it decides
                // how the request is serialised.
                return new availableServiceResponse(callServer(operationName, new availableServiceRequest(requestObject)));
            }
        }.execute();
    }

    /** Result "GetBoardingPoints": a boardingPointsResponse. */
    public void GetBoardingPointsAsync(final SoapObject requestObject) throws Exception {
        new ServerApiTask("GetBoardingPoints") {
            @Override
            Object call() throws Exception {
                requestObject.addProperty("wsUser", serverApiUser);
                return new boardingPointsResponse(callServer(operationName, new boardingPointRequest(requestObject)));
            }
        }.execute();
    }

    /** Result "GetSeatLayout": a seatLayout. */
    public void GetSeatLayoutAsync(final SoapObject requestObject) throws Exception {
        new ServerApiTask("GetSeatLayout") {
            @Override
            Object call() throws Exception {
                requestObject.addProperty("wsUser", serverApiUser);
                return new seatLayout(callServer(operationName, new seatLayoutRequest(requestObject)));
            }
        }.execute();
    }

    /** Result "ConfirmBooking": a confirmBkgResponse. */
    public void ConfirmBookingAsync(final SoapObject requestObject) throws Exception {
        new ServerApiTask("ConfirmBooking") {
            @Override
            Object call() throws Exception {
                requestObject.addProperty("wsUser", serverApiUser);
                return new confirmBkgResponse(callServer(operationName, new confirmBkgRequest(requestObject)));
            }
        }.execute();
    }

    /** Result "GetTicketDetails": a ticketDetailsResponse. */
    public void GetTicketDetailsAsync(final SoapObject requestObject) throws Exception {
        new ServerApiTask("GetTicketDetails") {
            @Override
            Object call() throws Exception {
                requestObject.addProperty("wsUser", serverApiUser);
                return new ticketDetailsResponse(callServer(operationName, new ticketDetailsRequest(requestObject)));
            }
        }.execute();
    }

    /** Result "GetDetailsForCancellation": a detailsForCancellationResponse. */
    public void GetDetailsForCancellationAsync(final SoapObject requestObject) throws Exception {
        new ServerApiTask("GetDetailsForCancellation") {
            @Override
            Object call() throws Exception {
                requestObject.addProperty("wsUser", serverApiUser);
                return new detailsForCancellationResponse(callServer(operationName, new detailsForCancellationRequest(requestObject)));
            }
        }.execute();
    }

    /** Result "FullCancellation": a fullCancellationResponse. */
    public void FullCancellationAsync(final SoapObject requestObject) throws Exception {
        new ServerApiTask("FullCancellation") {
            @Override
            Object call() throws Exception {
                requestObject.addProperty("wsUser", serverApiUser);
                return new fullCancellationResponse(callServer(operationName, new fullCancellationRequest(requestObject)));
            }
        }.execute();
    }

    /**
     * Sends the request as arg0 of com:operationName and returns the first child of the reply's
     * body element. A fault or an empty reply is thrown as an exception.
     */
    private SoapObject callServer(String operationName, Object request) throws Exception {
        BusServerAPI_TentativeConfirmBooking.CustomSoapSerializationEnvelope envelope =
                new BusServerAPI_TentativeConfirmBooking.CustomSoapSerializationEnvelope(SoapEnvelope.VER11);
        // The envelope is set to write no xsi:type attributes and no id/root adornments.
        envelope.implicitTypes = true;
        envelope.setAddAdornments(false);
        envelope.dotNet = true;

        // The body element's name carries a literal com: prefix with an empty namespace, e.g.
        // com:GetSeatLayout.
        SoapObject soapObject = new SoapObject("", "com:" + operationName);
        // Maps arg0 to the request's runtime class so the envelope serialises it as that type.
        envelope.addMapping(nameSpace, "arg0", request.getClass());
        soapObject.addProperty("arg0", request);
        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE transportSE = new HttpTransportSE(serverBaseUrl, timeOut);
        transportSE.debug = true;

        // Sends with an empty SOAPAction, and with the header list on the request.
        transportSE.call("", envelope, headerList);
        // responseDump holds the raw reply because debug is set just above.
        Log.i("Response", transportSE.responseDump);
        // A server fault arrives as a SoapFault body; its faultstring becomes the message that
        // reaches the handler's exception callback.
        if (envelope.bodyIn instanceof SoapFault) {
            throw new Exception(((SoapFault) envelope.bodyIn).faultstring);
        }
        SoapObject response = (SoapObject) envelope.bodyIn;
        // A body with no children gives, for GetSeatLayout, the message "Empty response to
        // GetSeatLayout".
        if (response.getPropertyCount() == 0) {
            throw new Exception("Empty response to " + operationName);
        }
        // Only the first child is returned; the response types are built from it alone.
        return (SoapObject) response.getProperty(0);
    }

    /**
     * One call: started on the main thread, run in the background, then stopped and either the
     * result (under operationName) or the exception, on the main thread.
     */
    private abstract class ServerApiTask extends AsyncTask<Void, Void, Object> {
        final String operationName;
        /**
         * Set on the background thread when call() throws, and read in onPostExecute once the
         * background work has returned.
         */
        private Exception mExc;

        ServerApiTask(String operationName) {
            this.operationName = operationName;
        }

        abstract Object call() throws Exception;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground starts.
            eventHandlers.ServerApiCallStarted_BSApi();
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                // Any exception is stored and null is returned, so onPostExecute treats a null
                // result as a failure.
                return call();
            } catch (Exception e) {
                mExc = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            // Stopped is reported before either outcome, so handlers can end their progress
            // display first.
            eventHandlers.ServerApiCallStopped_BSApi();
            if (result != null) {
                // For example, ("GetSeatLayout", a seatLayout) reaches the handler.
                eventHandlers.ServerApiResponseRecieved_BSApi(operationName, result);
            } else {
                mExc.printStackTrace();
                eventHandlers.ServerApiResponseRecievedWithException_BSApi(mExc);
            }
        }
    }
}
