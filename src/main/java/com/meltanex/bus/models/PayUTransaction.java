/*
 * Holds one payment transaction record as private fields, each with a getter and setter. Most
 * fields are strings, plus a long id and an int is_seamless. Jackson can fill it from JSON through
 * the no-argument constructor and the setters, and the class annotation makes it skip JSON keys
 * that have no matching property instead of failing. It also implements Serializable, so an
 * instance can be written with Java object serialization. A 45-argument constructor sets every
 * field at once.
 */
package com.meltanex.bus.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Without ignoreUnknown, a JSON key matching no property would make Jackson throw while reading.
 * With it, such keys are dropped and the rest still map.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PayUTransaction implements Serializable {
    /**
     * Money values such as amount, discount and transaction_fee are held as text, so any
     * arithmetic must parse them first. A key absent from the JSON leaves its field null.
     */
    private String addedon;
    private String amount;
    private String bank_ref_no;
    private String card_no;
    private String cardCategory;
    private String discount;
    private String email;
    private String error_code;
    /**
     * Unlike its neighbours, this field starts with a capital letter, while its setter and the
     * constructor take a parameter named error_Message. The accessors are getError_Message and
     * setError_Message.
     */
    private String Error_Message;
    /**
     * field1 to field9 and udf1 to udf5 are stored verbatim with no checks, like every other field
     * here.
     */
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
     * id and is_seamless are the only numeric fields, so they read as 0 rather than null when the
     * JSON leaves them out.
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
     * Jackson needs this no-argument constructor to create an instance before calling the setters.
     * It leaves every string null and both numbers 0.
     */
    public PayUTransaction() {

    }

    /**
     * Each getter returns its field exactly as stored, with no formatting, defaulting or null
     * check, so callers must handle null.
     */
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

    /**
     * Returns the stored hash string unchanged; this class neither computes nor checks it.
     */
    public String getHash() {
        return this.hash;
    }

    public String getIbibo_code() {
        return this.ibibo_code;
    }

    /**
     * Returns 0 if no id was ever set, since the field is a primitive long.
     */
    public long getId() {
        return this.id;
    }

    /**
     * Returns the stored int, or 0 if it was never set.
     */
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

    /**
     * Each setter stores its argument as given, null included, without trimming or validation.
     * Jackson calls one setter per matching JSON key.
     */
    public void setAddedon(String addedon) {
        this.addedon = addedon;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBank_ref_no(String bank_ref_no) {
        this.bank_ref_no = bank_ref_no;
    }

    public void setCardCategory(String cardCategory) {
        this.cardCategory = cardCategory;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Writes the capitalised Error_Message field; the lower-case parameter name does not change
     * which field is set.
     */
    public void setError_Message(String error_Message) {
        this.Error_Message = error_Message;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

    public void setField4(String field4) {
        this.field4 = field4;
    }

    public void setField5(String field5) {
        this.field5 = field5;
    }

    public void setField6(String field6) {
        this.field6 = field6;
    }

    public void setField7(String field7) {
        this.field7 = field7;
    }

    public void setField8(String field8) {
        this.field8 = field8;
    }

    public void setField9(String field9) {
        this.field9 = field9;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setIbibo_code(String ibibo_code) {
        this.ibibo_code = ibibo_code;
    }

    /**
     * Takes a primitive long, so the field can never hold null, and an id that is never set stays
     * 0.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Stores the int as given. No range is enforced, so any int, negatives included, is kept.
     */
    public void setIs_seamless(int is_seamless) {
        this.is_seamless = is_seamless;
    }

    public void setIssuing_bank(String issuing_bank) {
        this.issuing_bank = issuing_bank;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setName_on_card(String name_on_card) {
        this.name_on_card = name_on_card;
    }

    public void setOffer_failure_reason(String offer_failure_reason) {
        this.offer_failure_reason = offer_failure_reason;
    }

    public void setOffer_key(String offer_key) {
        this.offer_key = offer_key;
    }

    public void setPG_TYPE(String PG_TYPE) {
        this.PG_TYPE = PG_TYPE;
    }

    public void setPayment_source(String payment_source) {
        this.payment_source = payment_source;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProductinfo(String productinfo) {
        this.productinfo = productinfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public void setTransaction_fee(String transaction_fee) {
        this.transaction_fee = transaction_fee;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    public void setUdf2(String udf2) {
        this.udf2 = udf2;
    }

    public void setUdf3(String udf3) {
        this.udf3 = udf3;
    }

    public void setUdf4(String udf4) {
        this.udf4 = udf4;
    }

    public void setUdf5(String udf5) {
        this.udf5 = udf5;
    }

    public void setUnmappedstatus(String unmappedstatus) {
        this.unmappedstatus = unmappedstatus;
    }

    /**
     * Parameters follow field declaration order: addedon is 1st, id 23rd, is_seamless 24th and
     * card_type 45th. All the others are Strings, so swapping two String arguments still compiles
     * and stores the values in the wrong fields. Jackson does not call this constructor without a
     * creator annotation.
     */
    public PayUTransaction(String addedon, String amount, String bank_ref_no, String card_no, String cardCategory, String discount, String email, String error_code, String error_Message, String field1, String field2, String field3, String field4, String field5, String field6, String field7, String field8, String field9, String firstname, String furl, String hash, String ibibo_code, long id, int is_seamless, String key, String mode, String payment_source, String PG_TYPE, String phone, String productinfo, String status, String surl, String transaction_fee, String txnid, String udf1, String udf2, String udf3, String udf4, String udf5, String unmappedstatus, String offer_key, String offer_failure_reason, String name_on_card, String issuing_bank, String card_type) {
        // Assigns each argument to the field of the same name, with error_Message going to
        // Error_Message. No argument is checked.
        this.addedon = addedon;
        this.amount = amount;
        this.bank_ref_no = bank_ref_no;
        this.card_no = card_no;
        this.cardCategory = cardCategory;
        this.discount = discount;
        this.email = email;
        this.error_code = error_code;
        this.Error_Message = error_Message;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.firstname = firstname;
        this.furl = furl;
        this.hash = hash;
        this.ibibo_code = ibibo_code;
        // id and is_seamless take primitives, so callers cannot pass null for them.
        this.id = id;
        this.is_seamless = is_seamless;
        this.key = key;
        this.mode = mode;
        this.payment_source = payment_source;
        this.PG_TYPE = PG_TYPE;
        this.phone = phone;
        this.productinfo = productinfo;
        this.status = status;
        this.surl = surl;
        this.transaction_fee = transaction_fee;
        this.txnid = txnid;
        this.udf1 = udf1;
        this.udf2 = udf2;
        this.udf3 = udf3;
        this.udf4 = udf4;
        this.udf5 = udf5;
        this.unmappedstatus = unmappedstatus;
        this.offer_key = offer_key;
        this.offer_failure_reason = offer_failure_reason;
        this.name_on_card = name_on_card;
        this.issuing_bank = issuing_bank;
        this.card_type = card_type;
    }
}
