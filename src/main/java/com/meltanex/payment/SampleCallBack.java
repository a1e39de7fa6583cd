/*
 * Serves as a BillDesk SDK payment-status callback that is also Parcelable, so it can travel
 * inside an Intent. paymentStatus opens StatusActivity with the message under "status" and
 * finishes the calling activity. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance rebuilt through CREATOR carries no field values and has empty
 * cancelTransaction, onError and tryAgain.
 */
package com.meltanex.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.billdesk.sdk.LibraryPaymentStatusProtocol;
import com.meltanex.bus.models.ParcelSelecetedService;
import com.meltanex.bus.models.Passenger;
import com.meltanex.bus.models.TentativeBooking;

import java.util.ArrayList;

public abstract class SampleCallBack implements LibraryPaymentStatusProtocol, Parcelable {

    String logTag = "Callback ::: > ";

    private String mTxnId;
    private String mWSTxnRefNo;
    private String mAmount;
    private String mProductInfo;
    private String mEmail;
    private String mPhone;
    private String mFirstName;
    private ArrayList<Passenger> mPassengers;
    private ArrayList<TentativeBooking> mTentBook;
    private ArrayList<ParcelSelecetedService> mSelectedServices;

    /**
     * Android uses this to rebuild the callback on the receiving side; since the class is
     * abstract, it returns an anonymous subclass.
     */
    public static final Creator CREATOR = new Creator() {
        String creatorLogTag = "Callback-Parcelable.Creator>";

        @Override
        public Object[] newArray(int size) {
            return new SampleCallBack[size];
        }

        @Override
        public SampleCallBack createFromParcel(final Parcel source) {

            return new SampleCallBack(source) {
                @Override
                public void cancelTransaction() {
                }

                @Override
                public void onError(Exception e) {

                }

                @Override
                public void tryAgain() {
                }
            };
        }
    };

    public SampleCallBack() {
        Log.v(logTag, "CallBack()....");
    }

    public SampleCallBack(final Parcel in) {
        Log.v(logTag, "CallBack(Parcel in)....");
    }

    @Override
    public int describeContents() {
        Log.v(logTag, "describeContents()....");
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void paymentStatus(String message, Activity activity) {
        Log.v(logTag, "paymentStatus" + message);
        // The caller is finished right after StatusActivity starts, so Back does not return to the
        // payment screen.
        Intent intent = new Intent(activity, StatusActivity.class);
        intent.putExtra("status", message);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void writeToParcel(Parcel dest, final int flags) {
        Log.v(logTag, "writeToParcel");
    }

}
