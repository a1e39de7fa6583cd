/*
 * Holds the outcome of a cancellation as seven text fields: refund discount, refund levy, fee, fee
 * type, refund amount, status and status message. The SoapObject constructor reads each field from
 * the child of the same name. getPropertyCount, getPropertyInfo and getProperty expose the fields
 * at indexes 0 to 6 for ksoap2. Amounts stay as the text the service sent; no numeric parsing or
 * arithmetic is done here.
 */
package com.meltanex.bus.srvapi;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class cancellationDetails implements KvmSerializable {
    public String biRefundDiscount;
    
    public String biRefundLevy;
    
    public String cancellationFee;
    
    public String cancellationFeeType;
    
    public String refundAmount;
    
    public String status;
    
    public String statusMessage;
    
    /**
     * Leaves all seven fields null.
     */
    public cancellationDetails(){}
    
    /**
     * Each field is read the same way and on its own, so a reply may carry any subset. A null
     * source returns at once with all fields null. Callers must expect null for any money field
     * that is missing.
     */
    public cancellationDetails(SoapObject __source) {
        if (__source == null) return;
        if (__source.hasProperty("biRefundDiscount"))
        {
            java.lang.Object obj = __source.getProperty("biRefundDiscount");
            // Exact class match only: a SoapPrimitive is converted with toString, and a String is
            // taken as it is. Any other value, such as a nested SoapObject, leaves
            // biRefundDiscount null.
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                biRefundDiscount = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                biRefundDiscount = (java.lang.String )obj;
            }
        };
        if (__source.hasProperty("biRefundLevy"))
        {
            java.lang.Object obj = __source.getProperty("biRefundLevy");
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                biRefundLevy = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                biRefundLevy = (java.lang.String )obj;
            }
        };
        if (__source.hasProperty("cancellationFee"))
        {
            java.lang.Object obj = __source.getProperty("cancellationFee");
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                cancellationFee = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                cancellationFee = (java.lang.String )obj;
            }
        };
        if (__source.hasProperty("cancellationFeeType"))
        {
            java.lang.Object obj = __source.getProperty("cancellationFeeType");
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                cancellationFeeType = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                cancellationFeeType = (java.lang.String )obj;
            }
        };
        // The refund amount is kept as a string. A reply value such as 120.50 is stored as that
        // text and never checked here to be a valid number.
        if (__source.hasProperty("refundAmount"))
        {
            java.lang.Object obj = __source.getProperty("refundAmount");
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                refundAmount = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                refundAmount = (java.lang.String )obj;
            }
        };
        // status and statusMessage are read like the money fields. No status value is tested or
        // acted on in this class.
        if (__source.hasProperty("status"))
        {
            java.lang.Object obj = __source.getProperty("status");
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                status = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                status = (java.lang.String )obj;
            }
        };
        if (__source.hasProperty("statusMessage"))
        {
            java.lang.Object obj = __source.getProperty("statusMessage");
            if (obj!=null && obj.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)){
                org.ksoap2.serialization.SoapPrimitive primitive =(org.ksoap2.serialization.SoapPrimitive) obj;
                statusMessage = primitive.toString();
            }
            else if (obj!= null && obj instanceof java.lang.String){
                statusMessage = (java.lang.String )obj;
            }
        };
    }
    
    /**
     * The index order matches getPropertyInfo: 0 is biRefundDiscount and 6 is statusMessage. A new
     * field needs a new index in both methods and a higher count.
     */
    public java.lang.Object getProperty(int index){
        if(index == 0){
            return biRefundDiscount;
        }
        if(index == 1){
            return biRefundLevy;
        }
        if(index == 2){
            return cancellationFee;
        }
        if(index == 3){
            return cancellationFeeType;
        }
        if(index == 4){
            return refundAmount;
        }
        if(index == 5){
            return status;
        }
        if(index == 6){
            return statusMessage;
        }
        // Indexes outside 0 to 6 return null.
        return null;
    }
    
    public int getPropertyCount(){
        // Seven fields at indexes 0 to 6, so ksoap2 requests exactly those.
        return 7;
    }
    
    public void setProperty(int index, java.lang.Object value){}
    
    /**
     * Each index is declared as a ksoap2 string. Separate ifs mean an index outside 0 to 6 leaves
     * info untouched.
     */
    public void getPropertyInfo(int index, java.util.Hashtable props, PropertyInfo info){
        if(index == 0){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "biRefundDiscount";
        }
        if(index == 1){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "biRefundLevy";
        }
        if(index == 2){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "cancellationFee";
        }
        if(index == 3){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "cancellationFeeType";
        }
        if(index == 4){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "refundAmount";
        }
        if(index == 5){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "status";
        }
        if(index == 6){
            info.type = org.ksoap2.serialization.PropertyInfo.STRING_CLASS;
            info.name = "statusMessage";
        }
    }
    public String getInnerText (){
        return null;
    }
    
    public void setInnerText(java.lang.String s){
        
    }
}
