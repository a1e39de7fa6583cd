package com.meltanex.bus.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped rather than failing deserialization, so extra response fields do
 * not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayUTransaction implements Serializable {
    /**
     * Every value except id and is_seamless is kept as a String, including amount, discount and
     * transaction_fee. Nothing here parses numbers.
     */
    private String addedon;
    private String amount;
    private String bank_ref_no;
    private String card_no;
    private String cardCategory;
    private String discount;
    private String email;
    private String error_code;
    private String Error_Message;
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;
    private String field6;
    private String field7;
    private String field8;
    private String field9;
    private String firstname;
    private String furl;
    private String hash;
    private String ibibo_code;
    /**
     * id and is_seamless are primitives, so when a value is absent it reads as 0, not null.
     */
    private long id;
    private int is_seamless;
    private String key;
    private String mode;
    private String payment_source;
    private String PG_TYPE;
    private String phone;
    private String productinfo;
    private String status;
    private String surl;
    private String transaction_fee;
    private String txnid;
    private String udf1;
    private String udf2;
    private String udf3;
    private String udf4;
    private String udf5;
    private String unmappedstatus;
    private String offer_key;
    private String offer_failure_reason;
    private String name_on_card;
    private String issuing_bank;
    private String card_type;

    /**
     * Jackson needs this no-argument constructor to create the object before filling it through
     * the setters.
     */
    public PayUTransaction() {

    }

    public String getAddedon() {
        return this.addedon;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getBank_ref_no() {
        return this.bank_ref_no;
    }

    public String getCardCategory() {
        return this.cardCategory;
    }

    public String getCard_no() {
        return this.card_no;
    }

    public String getCard_type() {
        return this.card_type;
    }

    public String getDiscount() {
        return this.discount;
    }

    public String getEmail() {
        return this.email;
    }

    public String getError_Message() {
        return this.Error_Message;
    }

    public String getError_code() {
        return this.error_code;
    }

    public String getField1() {
        return this.field1;
    }

    public String getField2() {
        return this.field2;
    }

    public String getField3() {
        return this.field3;
    }

    public String getField4() {
        return this.field4;
    }

    public String getField5() {
        return this.field5;
    }

    public String getField6() {
        return this.field6;
    }

    public String getField7() {
        return this.field7;
    }

    public String getField8() {
        return this.field8;
    }

    public String getField9() {
        return this.field9;
    }

    public String getFirstname() {
        return this.firstname;
    }

    public String getFurl() {
        return this.furl;
    }

    public String getHash() {
        return this.hash;
    }

    public String getIbibo_code() {
        return this.ibibo_code;
    }

    public long getId() {
        return this.id;
    }

    public int getIs_seamless() {
        return this.is_seamless;
    }

    public String getIssuing_bank() {
        return this.issuing_bank;
    }

    public String getKey() {
        return this.key;
    }

    public String getMode() {
        return this.mode;
    }

    public String getName_on_card() {
        return this.name_on_card;
    }

    public String getOffer_failure_reason() {
        return this.offer_failure_reason;
    }

    public String getOffer_key() {
        return this.offer_key;
    }

    public String getPG_TYPE() {
        return this.PG_TYPE;
    }

    public String getPayment_source() {
        return this.payment_source;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getProductinfo() {
        return this.productinfo;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSurl() {
        return this.surl;
    }

    public String getTransaction_fee() {
        return this.transaction_fee;
    }

    public String getTxnid() {
        return this.txnid;
    }

    public String getUdf1() {
        return this.udf1;
    }

    public String getUdf2() {
        return this.udf2;
    }

    public String getUdf3() {
        return this.udf3;
    }

    public String getUdf4() {
        return this.udf4;
    }

    public String getUdf5() {
        return this.udf5;
    }

    public String getUnmappedstatus() {
        return this.unmappedstatus;
    }

    public void setAddedon(String addedon2) {
        this.addedon = addedon2;
    }

    public void setAmount(String amount2) {
        this.amount = amount2;
    }

    public void setBank_ref_no(String bank_ref_no2) {
        this.bank_ref_no = bank_ref_no2;
    }

    public void setCardCategory(String cardCategory2) {
        this.cardCategory = cardCategory2;
    }

    public void setCard_no(String card_no2) {
        this.card_no = card_no2;
    }

    public void setCard_type(String card_type2) {
        this.card_type = card_type2;
    }

    public void setDiscount(String discount2) {
        this.discount = discount2;
    }

    public void setEmail(String email2) {
        this.email = email2;
    }

    public void setError_Message(String error_Message) {
        this.Error_Message = error_Message;
    }

    public void setError_code(String error_code2) {
        this.error_code = error_code2;
    }

    public void setField1(String field12) {
        this.field1 = field12;
    }

    public void setField2(String field22) {
        this.field2 = field22;
    }

    public void setField3(String field32) {
        this.field3 = field32;
    }

    public void setField4(String field42) {
        this.field4 = field42;
    }

    public void setField5(String field52) {
        this.field5 = field52;
    }

    public void setField6(String field62) {
        this.field6 = field62;
    }

    public void setField7(String field72) {
        this.field7 = field72;
    }

    public void setField8(String field82) {
        this.field8 = field82;
    }

    public void setField9(String field92) {
        this.field9 = field92;
    }

    public void setFirstname(String firstname2) {
        this.firstname = firstname2;
    }

    public void setFurl(String furl2) {
        this.furl = furl2;
    }

    public void setHash(String hash2) {
        this.hash = hash2;
    }

    public void setIbibo_code(String ibibo_code2) {
        this.ibibo_code = ibibo_code2;
    }

    public void setId(long id2) {
        this.id = id2;
    }

    public void setIs_seamless(int is_seamless2) {
        this.is_seamless = is_seamless2;
    }

    public void setIssuing_bank(String issuing_bank2) {
        this.issuing_bank = issuing_bank2;
    }

    public void setKey(String key2) {
        this.key = key2;
    }

    public void setMode(String mode2) {
        this.mode = mode2;
    }

    public void setName_on_card(String name_on_card2) {
        this.name_on_card = name_on_card2;
    }

    public void setOffer_failure_reason(String offer_failure_reason2) {
        this.offer_failure_reason = offer_failure_reason2;
    }

    public void setOffer_key(String offer_key2) {
        this.offer_key = offer_key2;
    }

    public void setPG_TYPE(String PG_TYPE2) {
        this.PG_TYPE = PG_TYPE2;
    }

    public void setPayment_source(String payment_source2) {
        this.payment_source = payment_source2;
    }

    public void setPhone(String phone2) {
        this.phone = phone2;
    }

    public void setProductinfo(String productinfo2) {
        this.productinfo = productinfo2;
    }

    public void setStatus(String status2) {
        this.status = status2;
    }

    public void setSurl(String surl2) {
        this.surl = surl2;
    }

    public void setTransaction_fee(String transaction_fee2) {
        this.transaction_fee = transaction_fee2;
    }

    public void setTxnid(String txnid2) {
        this.txnid = txnid2;
    }

    public void setUdf1(String udf12) {
        this.udf1 = udf12;
    }

    public void setUdf2(String udf22) {
        this.udf2 = udf22;
    }

    public void setUdf3(String udf32) {
        this.udf3 = udf32;
    }

    public void setUdf4(String udf42) {
        this.udf4 = udf42;
    }

    public void setUdf5(String udf52) {
        this.udf5 = udf52;
    }

    public void setUnmappedstatus(String unmappedstatus2) {
        this.unmappedstatus = unmappedstatus2;
    }

    /**
     * Arguments follow the field declaration order. Nearly all of them are String, so swapped
     * arguments still compile and land in the wrong field.
     */
    public PayUTransaction(String addedon2, String amount2, String bank_ref_no2, String card_no2, String cardCategory2, String discount2, String email2, String error_code2, String error_Message, String field12, String field22, String field32, String field42, String field52, String field62, String field72, String field82, String field92, String firstname2, String furl2, String hash2, String ibibo_code2, long id2, int is_seamless2, String key2, String mode2, String payment_source2, String PG_TYPE2, String phone2, String productinfo2, String status2, String surl2, String transaction_fee2, String txnid2, String udf12, String udf22, String udf32, String udf42, String udf52, String unmappedstatus2, String offer_key2, String offer_failure_reason2, String name_on_card2, String issuing_bank2, String card_type2) {
        this.addedon = addedon2;
        this.amount = amount2;
        this.bank_ref_no = bank_ref_no2;
        this.card_no = card_no2;
        this.cardCategory = cardCategory2;
        this.discount = discount2;
        this.email = email2;
        this.error_code = error_code2;
        this.Error_Message = error_Message;
        this.field1 = field12;
        this.field2 = field22;
        this.field3 = field32;
        this.field4 = field42;
        this.field5 = field52;
        this.field6 = field62;
        this.field7 = field72;
        this.field8 = field82;
        this.field9 = field92;
        this.firstname = firstname2;
        this.furl = furl2;
        this.hash = hash2;
        this.ibibo_code = ibibo_code2;
        this.id = id2;
        this.is_seamless = is_seamless2;
        this.key = key2;
        this.mode = mode2;
        this.payment_source = payment_source2;
        this.PG_TYPE = PG_TYPE2;
        this.phone = phone2;
        this.productinfo = productinfo2;
        this.status = status2;
        this.surl = surl2;
        this.transaction_fee = transaction_fee2;
        this.txnid = txnid2;
        this.udf1 = udf12;
        this.udf2 = udf22;
        this.udf3 = udf32;
        this.udf4 = udf42;
        this.udf5 = udf52;
        this.unmappedstatus = unmappedstatus2;
        this.offer_key = offer_key2;
        this.offer_failure_reason = offer_failure_reason2;
        this.name_on_card = name_on_card2;
        this.issuing_bank = issuing_bank2;
        this.card_type = card_type2;
    }
}
