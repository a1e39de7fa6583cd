/*
 * Holds the fare breakdown of a booking as twenty-four text fields, read from a SOAP element and
 * written back through ksoap2's KvmSerializable contract. Every amount stays a String exactly as
 * received; nothing here parses, sums or checks the values. getPropertyCount, getProperty and
 * getPropertyInfo describe the same fields at the same indices, 0 to 23, in alphabetical order of
 * the element names. The SoapObject constructor fills each field by that element name, using one
 * repeated pattern that accepts a SoapPrimitive or a String.
 */
package com.meltanex.bus.srvapi;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class fareDetails implements KvmSerializable {

	
	/**
	 * Each field holds the text of its matching SOAP element. It stays null when the element was
	 * absent, when its value was neither a SoapPrimitive nor a String, or when the object came
	 * from the no-argument constructor.
	 */
	public String accidentReliefFund;
	
    public String adultFare;
	
	public String basicFare;
	
	public String biPGFee;
	
	public String biTotalDiscount;
		
	/**
	 * biTotalFare and stuTotalFare are separate fields; no code here derives either total from the
	 * other fields.
	 */
	public String biTotalFare;
	
	public String biTotalLevy;
	
	public String bridgeFee;
	
	public String childFare;
	
	public String concession;
	
	public String discounts;
	
	public String dupTktFee;
	
	public String entryFee;
	
	public String familyPassFareDifferenceValue;
	
	public String franchiseeCommission;
	
	public String infraStructureFee;
	
	public String otherLevies;
	
	public String postPoneTktFee;
	
	public String prePoneTktFee;
	
	public String reservationFee;
	
	public String serviceFee;
	
	public String stuTotalFare;
	
	public String tollFee;
	
	public String userFee;
	
	/**
	 * Leaves all twenty-four fields null until they are assigned directly.
	 */
	public fareDetails()
	{
		
	}
	@Override
	public void setProperty(int index, Object value) {
		
		
	
	}

	@Override
	public Object getProperty(int index) {
		
		
		// Index order is alphabetical by field name. For example, 3 is biPGFee and 4 is
		// biTotalDiscount because 'P' sorts before 'T'. getPropertyInfo uses the same order, so
		// inserting a field means shifting every later index in both switches.
		switch(index){
		
		case 0: return accidentReliefFund;
		case 1: return adultFare;
		case 2: return basicFare;
		case 3: return biPGFee;
		case 4: return biTotalDiscount;
		case 5: return biTotalFare;
		case 6: return biTotalLevy;
		case 7: return bridgeFee;
		case 8: return childFare;
		case 9: return concession;
		case 10: return discounts;
		case 11: return dupTktFee;
		case 12: return entryFee;
		case 13: return familyPassFareDifferenceValue;
		case 14: return franchiseeCommission;
		case 15: return infraStructureFee;
		case 16: return otherLevies;
		case 17: return postPoneTktFee;
		case 18: return prePoneTktFee;
		case 19: return reservationFee;
		case 20: return serviceFee;
		case 21: return stuTotalFare;
		case 22: return tollFee;
		case 23: return userFee;
		
		
		}
		// Reached for any index outside 0 to 23, including negatives.
		return null;
	}

	@Override
	public int getPropertyCount() {
		
		// Twenty-four, one for each field and for each case in both switches; ksoap2 walks indices
		// 0 through 23 from this count.
		return 24;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		
		
		// Every case sets ksoap2's string type, so each fare value is serialized as plain text
		// under its exact field name. For example, index 13 becomes an element named
		// familyPassFareDifferenceValue. An index with no case leaves info untouched.
		switch(index){
		
		case 0 : info.type = PropertyInfo.STRING_CLASS;
		         info.name = "accidentReliefFund";
		         break;
		         
		case 1 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "adultFare";
		break;
		
		case 2 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "basicFare";
		break;
		
		case 3 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "biPGFee";
		break;
		
		case 4 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "biTotalDiscount";
		break;
		
		case 5 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "biTotalFare";
		break;
		
		case 6 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "biTotalLevy";
		break;
		
		case 7 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "bridgeFee";
		break;
		
		case 8 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "childFare";
		break;
		
		case 9 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "concession";
		break;
		
		case 10 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "discounts";
		break;
		
		case 11 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "dupTktFee";
		break;
		
		case 12 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "entryFee";
		break;
		
		// This name must match the key the constructor reads. A spelling difference would write an
		// element that the constructor never reads back.
		case 13 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "familyPassFareDifferenceValue";
		break;
		
		case 14 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "franchiseeCommission";
		break;
		
		case 15 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "infraStructureFee";
		break;
		
		case 16 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "otherLevies";
		break;
		
		case 17 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "postPoneTktFee";
		break;
		
		case 18 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "prePoneTktFee";
		break;
		
		case 19 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "reservationFee";
		break;
		
		case 20 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "serviceFee";
		break;
		
		case 21 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "stuTotalFare";
		break;
		
		case 22 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "tollFee";
		break;
		
		case 23 : info.type = PropertyInfo.STRING_CLASS;
		info.name = "userFee";
		break;
		
		
		
		}	
		
	}
	
	
/**
 * Fills fields from a parsed SOAP element by name. Each block is independent, so a missing or
 * oddly typed element leaves only its own field null and the rest still load.
 */
public fareDetails(SoapObject soapObject) {
		
		// A null element yields an object whose fields are all null, the same as the no-argument
		// constructor.
		if (soapObject == null)
			return;
        
		  // hasProperty guards the lookup, so an absent element is skipped rather than fetched.
		  if (soapObject.hasProperty("accidentReliefFund")) {
			  Object obj = soapObject.getProperty("accidentReliefFund");
				// getClass().equals matches SoapPrimitive itself, not a subclass. Its toString
				// gives the element text, so an element with text "5.00" sets accidentReliefFund
				// to "5.00".
				if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive =(SoapPrimitive) obj;
					accidentReliefFund = primitive.toString();
					}
				else if (obj!= null && obj instanceof String){
					accidentReliefFund = (String)obj;
					             }

			}
		
		  // Same pattern for adultFare. The key string, the field and the name at index 1 in
		  // getPropertyInfo must all stay identical for the value to round-trip.
		  if (soapObject.hasProperty("adultFare")) {
			  Object obj = soapObject.getProperty("adultFare");
			  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive =(SoapPrimitive) obj;
					adultFare = primitive.toString();
					}
				else if (obj!= null && obj instanceof String){
					adultFare = (String)obj;
					             }

			  }
		
		  if (soapObject.hasProperty("basicFare")) {
			  Object obj = soapObject.getProperty("basicFare");
			  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive =(SoapPrimitive) obj;
					basicFare = primitive.toString();
					}
				else if (obj!= null && obj instanceof String){
					basicFare = (String)obj;
					             }

		}
		  
		  if (soapObject.hasProperty("biPGFee")) {
			  Object obj = soapObject.getProperty("biPGFee");
			  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive primitive =(SoapPrimitive) obj;
					biPGFee = primitive.toString();
					}
				else if (obj!= null && obj instanceof String){
					biPGFee = (String)obj;
					             }

		  }
			
			  // The discount is kept as its own text; it is not subtracted from biTotalFare here.
			  if (soapObject.hasProperty("biTotalDiscount")) {
				  Object obj = soapObject.getProperty("biTotalDiscount");
				  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
						SoapPrimitive primitive =(SoapPrimitive) obj;
						biTotalDiscount = primitive.toString();
						}
					else if (obj!= null && obj instanceof String){
						biTotalDiscount = (String)obj;
						             }

			  }
			  
			  if (soapObject.hasProperty("biTotalFare")) {
				  Object obj = soapObject.getProperty("biTotalFare");
				  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
						SoapPrimitive primitive =(SoapPrimitive) obj;
						biTotalFare = primitive.toString();
						}
					else if (obj!= null && obj instanceof String){
						biTotalFare = (String)obj;
						             }

			  }
			  
			  if (soapObject.hasProperty("biTotalLevy")) {
				  Object obj = soapObject.getProperty("biTotalLevy");
				  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
						SoapPrimitive primitive =(SoapPrimitive) obj;
						biTotalLevy = primitive.toString();
						}
					else if (obj!= null && obj instanceof String){
						biTotalLevy = (String)obj;
						             }
			  }
			  
				  // bridgeFee sits at index 7 in both switches, between biTotalLevy and childFare
				  // in the alphabetical order.
				  if (soapObject.hasProperty("bridgeFee")) {
					  Object obj = soapObject.getProperty("bridgeFee");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							bridgeFee = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							bridgeFee = (String)obj;
							             }
				  }
				  
				  // childFare and adultFare are parsed with no link between them, so either may be
				  // present without the other.
				  if (soapObject.hasProperty("childFare")) {
					  Object obj = soapObject.getProperty("childFare");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							childFare = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							childFare = (String)obj;
							             }
					  
				  }
				  
				  if (soapObject.hasProperty("concession")) {
					  Object obj = soapObject.getProperty("concession");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							concession = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							concession = (String)obj;
							             }
				  }
				  
				  // discounts and concession are keys separate from biTotalDiscount; each field is
				  // copied only from its own element.
				  if (soapObject.hasProperty("discounts")) {
					  Object obj = soapObject.getProperty("discounts");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							discounts = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							discounts = (String)obj;
							             }
				  }
				  
				  if (soapObject.hasProperty("dupTktFee")) {
					  Object obj = soapObject.getProperty("dupTktFee");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							dupTktFee = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							dupTktFee = (String)obj;
							             }
				  }
				  
				  if (soapObject.hasProperty("entryFee")) {
					  Object obj = soapObject.getProperty("entryFee");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							entryFee = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							entryFee = (String)obj;
							             }
				  }
				  
				  // This key string must match the name at case 13 of getPropertyInfo, or the
				  // value written out will not be read back into this field.
				  if (soapObject.hasProperty("familyPassFareDifferenceValue")) {
					  Object obj = soapObject.getProperty("familyPassFareDifferenceValue");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							familyPassFareDifferenceValue = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							familyPassFareDifferenceValue = (String)obj;
							             }
				  }
				  
				  if (soapObject.hasProperty("franchiseeCommission")) {
					  Object obj = soapObject.getProperty("franchiseeCommission");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							franchiseeCommission = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							franchiseeCommission = (String)obj;
							             }
				  }
				  
				  if (soapObject.hasProperty("infraStructureFee")) {
					  Object obj = soapObject.getProperty("infraStructureFee");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							infraStructureFee = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							infraStructureFee = (String)obj;
							             }
				  }
				  
				  if (soapObject.hasProperty("otherLevies")) {
					  Object obj = soapObject.getProperty("otherLevies");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							otherLevies = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							otherLevies = (String)obj;
							             }
				  }
				  
				  // postPoneTktFee and prePoneTktFee differ only in their first letters. Each
				  // block must read its own key, which sit at indices 17 and 18.
				  if (soapObject.hasProperty("postPoneTktFee")) {
					  Object obj = soapObject.getProperty("postPoneTktFee");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							postPoneTktFee = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							postPoneTktFee = (String)obj;
							             }
				  }
				  
				  if (soapObject.hasProperty("prePoneTktFee")) {
					  Object obj = soapObject.getProperty("prePoneTktFee");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							prePoneTktFee = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							prePoneTktFee = (String)obj;
							             }
				  }
				  
				  if (soapObject.hasProperty("reservationFee")) {
					  Object obj = soapObject.getProperty("reservationFee");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							reservationFee = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							reservationFee = (String)obj;
							             }
				  }
			
		
				  if (soapObject.hasProperty("serviceFee")) {
					  Object obj = soapObject.getProperty("serviceFee");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							serviceFee = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							serviceFee = (String)obj;
							             }
				  }
				  // stuTotalFare is read independently of biTotalFare, and neither is checked
				  // against the fee fields.
				  if (soapObject.hasProperty("stuTotalFare")) {
					  Object obj = soapObject.getProperty("stuTotalFare");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							stuTotalFare = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							stuTotalFare = (String)obj;
							             }
				  }
				  
				  if (soapObject.hasProperty("tollFee")) {
					  Object obj = soapObject.getProperty("tollFee");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							tollFee = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							tollFee = (String)obj;
							             }
				  }
				  
				  // This is the last block, index 23. A field added after userFee needs a new
				  // block here, a new case in both switches and a count of 25.
				  if (soapObject.hasProperty("userFee")) {
					  Object obj = soapObject.getProperty("userFee");
					  if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
							SoapPrimitive primitive =(SoapPrimitive) obj;
							userFee = primitive.toString();
							}
						else if (obj!= null && obj instanceof String){
							userFee = (String)obj;
							             }
				  }
}
			
@Override
public String getInnerText() {
	return null;
}

@Override
public void setInnerText(String innerText) {
	
}

}
