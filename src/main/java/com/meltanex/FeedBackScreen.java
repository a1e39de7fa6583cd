/*
 * Collects product feedback: the user picks a product, sets three star ratings and, when no
 * contact details are stored, types name, email and mobile number, then submits. Rating listeners
 * keep each bar's value as a string in fields that also drive its tint, and onClick routes taps on
 * the product row, the back row and the submit button. Submit runs the contact checks in onClick,
 * then UserInfoValidation, which reads the form and starts SendFeedBack. That task builds a JSON
 * body on a background thread, reading the shared rating fields directly, and onPostExecute closes
 * the progress dialog and shows a success or error dialog. Whether contact fields are asked for
 * and whether they are sent both depend on the same stored-name check.
 */
package com.meltanex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltanex.appconstant.AppPrefrences;
import com.meltanex.appconstant.NetworkStatus;
import com.meltanex.utils.MeltaNexHttp;
import com.meltanex.utils.ChangeTheame;
import com.meltanex.utils.ErrorMessages;
import com.meltanex.utils.StaticUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class FeedBackScreen extends Activity implements View.OnClickListener {

    /**
     * selectedProduct's text is the chosen product. The dialog and the inline list both write it,
     * and validation and the request read it back as a plain string.
     */
    TextView shareText, selectedProduct;
    ProductAdapter productAdapter;
    /**
     * Filled by mProductVal in onCreate; onClick reads it to build the inline product list.
     */
    ArrayList<String> productNames;
    LinearLayout productList, backLayout;
    RelativeLayout productLayout;
    private RatingBar ratingBarUseFull, ratingBarEaseOfUse, ratingBarDesign;
    /**
     * Each rating is kept as String.valueOf(float). For example, three stars becomes "3.0". These
     * exact strings are compared in mGetColourForRatingBar and sent in the request. An untouched
     * bar sends "1.0".
     */
    private String mUsefulRating = "1.0", mEaseOfUseRating = "1.0", mDesignRating = "1.0";
    private EditText mEtShareYourThought;
    private LinearLayout mLinLayUserInfo;
    private RelativeLayout topLayout, homeLayout;
    private EditText mEtName, mEtEmail, mEtMobileNo;
    private Button mBtnSubmit;
    private NetworkStatus mNetworkStatus;
    /**
     * Non-cancelable progress dialog, shown in UserInfoValidation just before the task starts and
     * dismissed in onPostExecute.
     */
    private ProgressDialog mDialog;
    private AppPrefrences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        shareText = findViewById(R.id.xWvShareText);
        shareText.setText(Html.fromHtml("<p>Share your experience with us and help us improve <b>Meltanex</b></p>"));

        productList = findViewById(R.id.xProductList);

        productLayout = findViewById(R.id.xRellayProduct);
        productLayout.setOnClickListener(this);
        backLayout = findViewById(R.id.xLinLayBack);
        backLayout.setOnClickListener(this);
        mLinLayUserInfo = findViewById(R.id.xLinLayUserInfo);
        mEtName = findViewById(R.id.xEtName);
        mEtEmail = findViewById(R.id.xEtEmail);
        mEtMobileNo = findViewById(R.id.xEtMobileNo);
        selectedProduct = findViewById(R.id.xTvProduct);

        ratingBarUseFull = findViewById(R.id.ratingBarUseFull);
        ratingBarEaseOfUse = findViewById(R.id.ratingBarEaseOfUse);
        ratingBarDesign = findViewById(R.id.ratingBarDesign);
        topLayout = findViewById(R.id.xRellayTop);
        mEtShareYourThought = findViewById(R.id.xEtShareYourThought);
        mBtnSubmit = findViewById(R.id.xBtnSubmit);
        mBtnSubmit.setOnClickListener(this);

        homeLayout = findViewById(R.id.xLinLayHome);
        mNetworkStatus = new NetworkStatus(FeedBackScreen.this);
        mDialog = new ProgressDialog(FeedBackScreen.this);
        mDialog.setMessage(ErrorMessages.PLEASE_WAIT);
        mDialog.setCancelable(false);

        ((LayerDrawable) ratingBarUseFull.getProgressDrawable()).getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        ((LayerDrawable) ratingBarEaseOfUse.getProgressDrawable()).getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        ((LayerDrawable) ratingBarDesign.getProgressDrawable()).getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);

        ratingBarUseFull.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A fractional rating such as "2.5" matches no case in mGetColourForRatingBar, so
                // the bar keeps its previous colour.
                mUsefulRating = String.valueOf(rating);
                mGetColourForRatingBar(mUsefulRating, ratingBarUseFull);
            }
        });

        ratingBarEaseOfUse.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                mEaseOfUseRating = String.valueOf(rating);
                mGetColourForRatingBar(mEaseOfUseRating, ratingBarEaseOfUse);
            }
        });

        ratingBarDesign.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                mDesignRating = String.valueOf(rating);
                mGetColourForRatingBar(mDesignRating, ratingBarDesign);
            }
        });

        prefs = new AppPrefrences(this);

        // The contact fields are shown only when no name is stored. SendFeedBack repeats this same
        // check to choose between typed and stored contact details, so the two checks must stay in
        // step.
        if (prefs.getName().equalsIgnoreCase(""))
            mLinLayUserInfo.setVisibility(View.VISIBLE);
        else
            mLinLayUserInfo.setVisibility(View.GONE);

        // Fills productNames, which onClick needs before the inline list can be built.
        mProductVal();

    }

    /**
     * Shows a message in the shared error layout. Unlike showSuccessDialog, it keeps the default
     * cancel settings, and closing it leaves the activity open with the form as it was.
     */
    private void showMessageDialog(String message)
    {
        final Dialog dialog = new Dialog(FeedBackScreen.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.error_pop_up);
        dialog.show();
        Window window = dialog.getWindow();

        Button buttonOk = window.findViewById(R.id.xBtnOk);

        buttonOk.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.dismiss();
            }
        });

        TextView tvMsg = window.findViewById(R.id.xTvAlertMessage);
        tvMsg.setText(message);
    }

    /**
     * Lets the user pick one of four products. It pre-checks the radio button whose label matches
     * selectedProduct's trimmed text, ignoring case, and leaves all of them unchecked for any
     * other text.
     */
    private void showProductDialog()
    {
        final Dialog dialog = new Dialog(FeedBackScreen.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.product_popup);
        dialog.show();
        Window window = dialog.getWindow();

        RadioButton rbNone = window.findViewById(R.id.radioNone);
        RadioButton rbBus = window.findViewById(R.id.radioBus);
        RadioButton rbHotels = window.findViewById(R.id.radioHotels);
        RadioButton rbCabs = window.findViewById(R.id.radioCabs);
        RadioGroup rgProduct = window.findViewById(R.id.rgOpinion);

        if(selectedProduct.getText().toString().trim().equalsIgnoreCase("None"))
        {
            rbNone.setChecked(true);
        }
        else if(selectedProduct.getText().toString().trim().equalsIgnoreCase("Bus"))
        {
            rbBus.setChecked(true);
        }
        else if(selectedProduct.getText().toString().trim().equalsIgnoreCase("Hotels"))
        {
            rbHotels.setChecked(true);
        }
        else if(selectedProduct.getText().toString().trim().equalsIgnoreCase("Cabs"))
        {
            rbCabs.setChecked(true);
        }

        // The listener is attached after the pre-check, so that setChecked call does not fire it
        // and close the dialog at once. Picking a different option writes its label into
        // selectedProduct and dismisses the dialog; tapping the option that is already checked
        // fires no change, so the dialog stays open.
        rgProduct.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.radioNone:
                        selectedProduct.setText("None");
                        dialog.dismiss();
                        break;
                    case R.id.radioBus:
                        selectedProduct.setText("Bus");
                        dialog.dismiss();
                        break;
                    case R.id.radioHotels:
                        selectedProduct.setText("Hotels");
                        dialog.dismiss();
                        break;
                    case R.id.radioCabs:
                        selectedProduct.setText("Cabs");
                        dialog.dismiss();
                        break;

                    default:
                        break;
                }

            }
        });
    }

    /**
     * Uses the same layout as showMessageDialog, but back and an outside tap cannot cancel it. OK
     * is the only way out, and OK also finishes the activity.
     */
    private void showSuccessDialog(String message)
    {
        final Dialog dialog = new Dialog(FeedBackScreen.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.error_pop_up);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();

        Button buttonOk = window.findViewById(R.id.xBtnOk);

        buttonOk.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                dialog.dismiss();
                FeedBackScreen.this.finish();
            }
        });

        TextView tvMsg = window.findViewById(R.id.xTvAlertMessage);
        tvMsg.setText(message);
    }

    /**
     * Runs after the contact checks in onClick. In order, it checks that the product text is not
     * "None", that each rating string is non-empty and that the network is up; the first failure
     * shows its message and stops. On success it shows mDialog, copies the form text without
     * trimming and starts SendFeedBack, whose onPostExecute dismisses the dialog.
     */
    public void UserInfoValidation() {

        if (!selectedProduct.getText().toString().equalsIgnoreCase("None")) {

            if (!mUsefulRating.equalsIgnoreCase("")) {
                if (!mEaseOfUseRating.equalsIgnoreCase("")) {
                    if (!mDesignRating.equalsIgnoreCase("")) {
                        if (mNetworkStatus.isNetworkAvailable()) {
                            mDialog.show();
                            String name, email, mobileNo, applicationType, description;
                            name = mEtName.getText().toString();
                            email = mEtEmail.getText().toString();
                            mobileNo = mEtMobileNo.getText().toString();
                            applicationType = selectedProduct.getText().toString();
                            description = mEtShareYourThought.getText().toString();
                            new SendFeedBack(name,email,mobileNo,applicationType,description).execute();
                        } else {
                            showMessageDialog(ErrorMessages.NO_NW);
                        }
                    }
                    else
                    {
                        showMessageDialog("Please rate Design");
                    }

                } else {
                    showMessageDialog("Please rate Ease of use");
                }
            } else {
                showMessageDialog("Please rate Usefullness");
            }
        } else {
            showMessageDialog("Please Select your product");
        }
    }


    /**
     * This method is used to set colour for rating bar.
     */
    public void mGetColourForRatingBar(String val, RatingBar ratingBar) {
        // Tints layer 2 of the bar's progress LayerDrawable: "1.0" and "2.0" red, "3.0" #EFBE2E,
        // "4.0" and "5.0" green. Matching uses the exact text from String.valueOf(float), so any
        // other string, for example "0.0" or "3.5", leaves the tint unchanged.
        if (val.equalsIgnoreCase("3.0")) {
            ((LayerDrawable) ratingBar.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#EFBE2E"), PorterDuff.Mode.SRC_ATOP);
        } else if (val.equalsIgnoreCase("5.0")) {
            ((LayerDrawable) ratingBar.getProgressDrawable()).getDrawable(2).setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
        } else if (val.equalsIgnoreCase("4.0")) {
            ((LayerDrawable) ratingBar.getProgressDrawable()).getDrawable(2).setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
        } else if (val.equalsIgnoreCase("2.0")) {
            ((LayerDrawable) ratingBar.getProgressDrawable()).getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        } else if (val.equalsIgnoreCase("1.0")) {
            ((LayerDrawable) ratingBar.getProgressDrawable()).getDrawable(2).setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        }

    }

    /**
     * The inline list shows only these two names. The four options of the dialog are defined
     * separately in showProductDialog.
     */
    public void mProductVal() {
        productNames = new ArrayList<String>();
        productNames.add("None");
        productNames.add("Bus");
    }

    @Override
    public void onBackPressed() {
        // Calling overridePendingTransition right after finish sets the slide animation used when
        // leaving this screen.
        this.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        // A tap on the product row toggles the inline list and, in either case, also opens the
        // product dialog. Each time the list is shown, its rows are removed and rebuilt from
        // productNames with a fresh ProductAdapter.
        if (v == productLayout) {

            if (productList.getVisibility() == View.GONE) {
                productList.setVisibility(View.VISIBLE);
                productAdapter = new ProductAdapter(getLayoutInflater(), selectedProduct, productList, productNames);
                productList.removeAllViews();
                for (int i = 0; i < productNames.size(); i++) {
                    // A null convertView makes getView inflate a new row for each position. The
                    // adapter serves only as a row factory here and is not attached to a list
                    // view.
                    productList.addView(productAdapter.getView(i, null, null));
                }

            } else {
                productList.setVisibility(View.GONE);
            }

            showProductDialog();

        } else if (v == backLayout) {
            this.finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else if (v == mBtnSubmit) {
            // When the contact block is visible, name, email and mobile number must each be
            // non-blank after trimming, checked in that order, and the first empty one is
            // reported. Only then does UserInfoValidation run its product and rating checks. When
            // the block is hidden, these fields are skipped because the stored details are sent
            // instead.
            if (mLinLayUserInfo.getVisibility() == View.VISIBLE) {
                if (mEtName.getText().toString().trim().length() > 0) {
                    if (mEtEmail.getText().toString().trim().length() > 0) {
                        if (mEtMobileNo.getText().toString().trim().length() > 0) {
                            UserInfoValidation();
                        } else {
                            showMessageDialog("Please enter Mobile No.");
                        }
                    } else {
                        showMessageDialog("Please enter emailId.");
                    }
                } else {
                    showMessageDialog("Please enter Name.");
                }
            } else {
                UserInfoValidation();
            }

        }

    }

    /**
     * Builds rows for the inline product list and handles taps on them. A tap writes that row's
     * product name into selectedProductView and hides listLayout. getItem and getItemId return
     * null and 0 and carry no data.
     */
    class ProductAdapter extends BaseAdapter implements View.OnClickListener {

        LayoutInflater inflater;
        ArrayList<String> products;
        TextView selectedProductView;
        LinearLayout listLayout;
        /**
         * Overwritten on every getView call, so it refers only to the last row built. onClick
         * relies on the tapped view's tag instead.
         */
        ViewHolder holder;

        public ProductAdapter(LayoutInflater inflater, TextView selectedProductView, LinearLayout listLayout,
                              ArrayList<String> products) {
            this.inflater = inflater;
            this.selectedProductView = selectedProductView;
            this.listLayout = listLayout;
            this.products = products;
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            if (convertView == null) {
                view = inflater.inflate(R.layout.gender_row, null);
                holder = new ViewHolder();
                holder.label = view.findViewById(R.id.xTvText);
                holder.label.setOnClickListener(this);
                view.setTag(holder);
            } else
                view = convertView;
            holder = (ViewHolder) view.getTag();
            holder.label.setText(products.get(position));
            // One listener serves every row, so onClick uses the position stored in this tag to
            // find the product.
            holder.label.setTag(position);
            return view;
        }

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            selectedProductView.setText(products.get(position));
            listLayout.setVisibility(View.GONE);

        }

        class ViewHolder {
            TextView label;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme backgrounds are applied again on each resume, so a theme changed on another
        // screen shows when the user comes back here.
        homeLayout.setBackgroundResource(ChangeTheame.GET_BG_DRAWABLE(getWindow()));
        topLayout.setBackgroundColor(Color.parseColor(ChangeTheame.GET_TOP_BAR_BG(FeedBackScreen.this)));

    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onStart() {
        super.onStart();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Posts the feedback off the main thread. The five form values are captured at construction,
     * but the three ratings are read from the activity fields when doInBackground runs. The result
     * is always one of "success", "unsuccess" or "error".
     */
    class SendFeedBack extends AsyncTask<String, Void, String>
    {
        String name, email, mobileNo, applicationType, description;

        public SendFeedBack(String name, String email,String mobileNo, String applicationType, String description)
        {
            this.name = name;
            this.email = email;
            this.mobileNo = mobileNo;
            this.applicationType = applicationType;
            this.description = description;
        }

        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                JSONObject jsonObject = new JSONObject();
                AppPrefrences apPrefrences = new AppPrefrences(FeedBackScreen.this);
                // Mirrors the check in onCreate. With no stored name, the typed fields are sent;
                // otherwise the stored name, email and phone number are sent, and anything typed
                // is ignored.
                if (apPrefrences.getName().equalsIgnoreCase(""))
                {
                    jsonObject.put("name", name);
                    jsonObject.put("emailId", email);
                    jsonObject.put("mobileNo", mobileNo);
                }
                else
                {
                    jsonObject.put("name", apPrefrences.getName());
                    jsonObject.put("emailId", apPrefrences.getEmail());
                    jsonObject.put("mobileNo", apPrefrences.getPhoneNo());
                }

                jsonObject.put("applicationType", applicationType);
                jsonObject.put("usefullness_rating", mUsefulRating);
                jsonObject.put("easyOfUse_rating", mEaseOfUseRating);
                jsonObject.put("design_rating", mDesignRating);
                jsonObject.put("feedbackDescription", description);

                // A null response becomes "error". Otherwise the body must be JSON with a "status"
                // field: "1" means "success" and any other value means "unsuccess". A missing
                // field or an unparseable body throws, which the catch turns into "error".
                String response = new MeltaNexHttp().establishHttpConnection(StaticUtils.FEEDBACK_URL, jsonObject);
                if (response != null)
                {
                    JSONObject responseJObject = new JSONObject(response);
                    if (responseJObject.getString("status").equalsIgnoreCase("1"))
                        return "success";
                    else
                        return "unsuccess";
                }
                else
                {
                    return "error";
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result)
        {
            mDialog.dismiss();
            // Both "unsuccess" and "error" show the same connection message and leave the form
            // filled in, so the user can submit again.
            if (result.equalsIgnoreCase("success"))
            {
                showSuccessDialog("Feedback sent successfully.");
            }
            else
            {
                showMessageDialog("Connection error.");
            }
        }
    }

}
