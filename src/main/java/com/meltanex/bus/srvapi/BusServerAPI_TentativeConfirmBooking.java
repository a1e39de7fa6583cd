/*
 * Sends the TentativeBookings SOAP call to the booking web service and reports the outcome to an
 * EventHandler_BSApi. TentativeBookingsAsync adds the shared wsUser object to the caller's request
 * and wraps it as a tentativeBookingRequest. It then runs the blocking TentativeBookings call in
 * an AsyncTask's background thread. The handler hears "started" before the call, then "stopped",
 * then either the parsed response or an exception. TentativeBookings stores any failure in mExc
 * and returns null, and onPostExecute reads mExc in that case, so the two methods share that
 * field. A nested envelope subclass writes the XML with the namespace prefixes the service uses.
 */
package com.meltanex.bus.srvapi;

import android.os.AsyncTask;
import android.util.Log;

import com.meltanex.utils.StaticUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.kobjects.base64.Base64;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlSerializer;

public class BusServerAPI_TentativeConfirmBooking {
    private Exception mExc;
    /**
     * Timeout in milliseconds for HttpTransportSE, so 90000 is 90 seconds.
     */
    private int timeOut = 90000;
    /**
     * Holds the instance most recently built by GET_OBJ_BUS_SERVER_API.
     */
    private static BusServerAPI_TentativeConfirmBooking BUSSERVERAPI;
    private EventHandler_BSApi eventHandlers;
    /**
     * Built once in the constructor and reused for every request this instance sends.
     */
    private List<HeaderProperty> headerList;
    private String serverBaseUrl = StaticUtils.SOAP_API_URL;
    private String nameSpace = "com.meltanex.webservices";
    /**
     * Built once in the constructor and added as wsUser to each request passed to
     * TentativeBookingsAsync.
     */
    private SoapObject serverApiUser;
    private BusServerAPI_TentativeConfirmBooking(EventHandler_BSApi handlers) {

        eventHandlers = handlers;
        headerList = authHeaders();
        serverApiUser = apiUser();
    }

    /** The Basic auth header of every request; BusServerApi sends the same. */
    static List<HeaderProperty> authHeaders() {
        List<HeaderProperty> headerList = new ArrayList<HeaderProperty>();
        headerList.add(new HeaderProperty("Authorization", "Basic " + Base64.encode("YOUR_USERNAME:YOUR_PASSWORD".getBytes())));
        return headerList;
    }

    /** The wsUser object of every request; BusServerApi sends the same. */
    static SoapObject apiUser() {
        SoapObject serverApiUser = new SoapObject();
        serverApiUser.addProperty("franchUserID", "");
        serverApiUser.addProperty("password", "YOUR_PASSWORD");
        serverApiUser.addProperty("userID", "5");
        serverApiUser.addProperty("userKey", "");
        serverApiUser.addProperty("userName", "app.user@mail.example");
        serverApiUser.addProperty("userRole", "");
        serverApiUser.addProperty("userStatus", "");
        serverApiUser.addProperty("userType", "101");
        return serverApiUser;
    }

    /**
     * Builds a new instance with the given handlers on every call, whether or not one already
     * exists. It stores that instance in the static field and returns it, so each caller gets its
     * own handlers wired in.
     */
    public static BusServerAPI_TentativeConfirmBooking GET_OBJ_BUS_SERVER_API(EventHandler_BSApi handlers) {
        if (BUSSERVERAPI == null) {
            BUSSERVERAPI = new BusServerAPI_TentativeConfirmBooking(handlers);}
        else{
            BUSSERVERAPI = new BusServerAPI_TentativeConfirmBooking(handlers);
        }
        return BUSSERVERAPI;
    }

    @SuppressWarnings("unchecked")
    public tentativeBookingResponse TentativeBookings(tentativeBookingRequest request) {
        CustomSoapSerializationEnvelope envelope = new CustomSoapSerializationEnvelope(SoapEnvelope.VER11);
        // implicitTypes and no adornments keep ksoap2 from adding type and id/ref attributes to
        // the elements it writes.
        envelope.implicitTypes = true;
        envelope.setAddAdornments(false);
        envelope.dotNet = true;

        // An empty namespace plus the prefixed name makes the body element appear literally as
        // com:TentativeBookings, using the "com" prefix bound in
        // CustomSoapSerializationEnvelope.write.
        SoapObject soapObject = new SoapObject("", "com:TentativeBookings");

        // Registers tentativeBookingRequest for arg0 in nameSpace so ksoap2 knows how to serialize
        // the request object.
        envelope.addMapping(nameSpace, "arg0", tentativeBookingRequest.class);

        soapObject.addProperty("arg0", request);
        envelope.setOutputSoapObject(soapObject);
        HttpTransportSE transportSE = new HttpTransportSE(serverBaseUrl, timeOut);
        transportSE.debug = true;

        try {
            // Uses an empty SOAPAction and sends headerList, which holds the Basic Authorization
            // header. The call blocks until a reply arrives or the timeout passes, which is why
            // TentativeBookingsAsync runs it in doInBackground.
            transportSE.call("", envelope, headerList);
            // responseDump is filled only because debug was set to true on the transport.
            Log.i("Response", transportSE.responseDump);
            // A server fault becomes an Exception holding the fault text in mExc. The null return
            // tells the caller to read mExc.
            if (envelope.bodyIn instanceof SoapFault) {
                SoapFault fault = (SoapFault) envelope.bodyIn;
                mExc = new Exception(fault.faultstring);
                return null;
            }
            SoapObject response = (SoapObject) envelope.bodyIn;
            // The reply's first child is the result object. A reply with no children is reported
            // as an error, not as an empty response.
            if (response.getPropertyCount() > 0) {
                SoapObject soapResponse = (SoapObject) response.getProperty(0);
                return new tentativeBookingResponse(soapResponse);
            } else {
                mExc = new Exception("The tentative booking reply is empty");
                return null;
            }
        } catch (Exception e) {
            mExc = e;
            return null;
        }
    }

    /**
     * Changes requestObject by adding wsUser inside doInBackground, so the caller's object gains
     * that property. Passing the same object twice adds wsUser a second time.
     */
    public void TentativeBookingsAsync(final SoapObject requestObject) throws Exception {
        new AsyncTask<Void, Void, tentativeBookingResponse>() {
            @Override
            protected void onPreExecute() {
                // Runs on the main thread before doInBackground starts.
                eventHandlers.ServerApiCallStarted_BSApi();
            }

            @Override
            protected tentativeBookingResponse doInBackground(Void... params) {
                requestObject.addProperty("wsUser", serverApiUser);
                tentativeBookingRequest request = new tentativeBookingRequest(requestObject);
                return TentativeBookings(request);
            }

            @Override
            protected void onPostExecute(tentativeBookingResponse result) {
                // "Stopped" is reported before the result in both branches, so handlers see the
                // call end before they get its outcome.
                eventHandlers.ServerApiCallStopped_BSApi();
                if (result != null) {
                    eventHandlers.ServerApiResponseRecieved_BSApi("TentativeBookings", result);
                } else {
                    // mExc holds whatever TentativeBookings stored on the failure path of this
                    // call.
                    mExc.printStackTrace();
                    eventHandlers.ServerApiResponseRecievedWithException_BSApi(mExc);
                }
            }
        }.execute();
    }


    // Writes the envelope with the "com" and "soapenv" prefixes expected by the service.
    public static class CustomSoapSerializationEnvelope extends SoapSerializationEnvelope {

        public CustomSoapSerializationEnvelope(int version) {
            super(version);
        }

        @Override
        public void write(XmlSerializer writer) throws IOException {


            // The prefix bindings are set before the first tag, so every element in these
            // namespaces is written with "com" or "soapenv". env is the SOAP envelope namespace
            // the base class chose for the version passed to the constructor.
            writer.setPrefix("com", "com.meltanex.webservices");
            writer.setPrefix("soapenv", env);

            {
                writer.startTag(env, "Envelope");

                {
                    writer.startTag(env, "Header");
                    // The base class writeHeader and writeBody fill the header and the body. Only
                    // the outer Envelope, Header and Body tags are written here.
                    writeHeader(writer);
                    writer.endTag(env, "Header");

                    writer.startTag(env, "Body");
                    writeBody(writer);
                    writer.endTag(env, "Body");
                }

                writer.endTag(env, "Envelope");
            }
        }
    }

}
