/*
 * Builds the screen for binding a customer code, which offers three ways to verify: a print key,
 * the sender's name with blanks to fill in, or a real-name ID card, each with a graphics code
 * where needed. initData reads the KCodeUserInfo extra, shows only the options it allows, builds
 * the name inputs and fetches a graphics code image. The radio group listener sets the shared
 * `step` field and swaps the visible section. submit then validates the fields for that step,
 * serializes them into one request, and finishes with RESULT_OK on success.
 */
package com.talnelin.customermanager.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.R;
import com.talnelin.customermanager.entity.GetGraphicsCode;
import com.talnelin.customermanager.entity.KCodeUserInfo;
import com.talnelin.customermanager.entity.RequestParameter;
import com.talnelin.customermanager.entity.requestentity.RequestBindCustomCodeParameter;
import com.talnelin.customermanager.ui.common.CommonActivity;

import app.network.HttpClient;
import app.network.RequestCallback2;
import app.util2.CommonUtil2;
import app.util2.DisplayUtils;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * 绑定客户码界面2
 */
public class BindCustomerCodeActivity2 extends CommonActivity {
    @BindView(R.id.mRadioGroup)
    public RadioGroup mRadioGroup;
    @BindView(R.id.mRbPrintKey)
    public AppCompatRadioButton mRbPrintKey;
    @BindView(R.id.mRbRealName)
    public AppCompatRadioButton mRbRealName;
    @BindView(R.id.mRbContact)
    public AppCompatRadioButton mRbContact;

    @BindView(R.id.mLayoutPrintKey)
    public LinearLayout mLayoutPrintKey;
    @BindView(R.id.mPrintKey)
    public AppCompatEditText mPrintKey;

    @BindView(R.id.mLayoutContact)
    public LinearLayout mLayoutContact;
    /**
     * Container that addContactNameViews fills with the "姓名：" label, fixed-character labels and
     * the input boxes generated from the contact-name template.
     */
    @BindView(R.id.mSimpleView)
    public LinearLayout mSimpleView;


    @BindView(R.id.mLayoutRealName)
    public LinearLayout mLayoutRealName;
    @BindView(R.id.mIDCardType)
    public AppCompatTextView mIDCardType;
    @BindView(R.id.mRealName)
    public AppCompatTextView mRealName;
    @BindView(R.id.mRealID)
    public AppCompatTextView mRealID;
    @BindView(R.id.mInputID)
    public AppCompatEditText mInputID;
    @BindView(R.id.mConfirm)
    public AppCompatButton mConfirm;

    /**
     * Image-code row; the radio listener shows it only for steps 2 and 3, the two modes that send
     * the typed graphics code.
     */
    @BindView(R.id.ll_image_code)
    public LinearLayout llImageCode;
    @BindView(R.id.mImageCode)
    public ImageView mImageCode;
    @BindView(R.id.mInputImageCode)
    public AppCompatEditText mInputImageCode;//输入图形验证码


    /**
     * Set in initData from the "info" intent extra; submit reads its code, so submit depends on
     * initData having run with that extra present.
     */
    public KCodeUserInfo userInfo;

    /**
     * Holds one input box per '$' in the contact-name template, in template order; submit joins
     * their texts in this same order.
     */
    public ArrayList<AppCompatEditText> contactInputs = new ArrayList<>();
    /**
     * Selected verification mode: 1 print key, 2 contact name, 3 ID card. It starts at 1, so the
     * print-key mode applies before any radio change, and submit sends it unchanged as verifyType.
     */
    public int step = 1;



    @OnClick(R.id.mConfirm)
    public void onClick(View view) {
        if(view.getId() == R.id.mConfirm) {
            submit();
        }
    }

    /**
     * 提交绑定客户码
     */
    public void submit() {
        // Each field is read whatever the step, but only the ones that belong to the current step
        // are checked and sent.
        String code = userInfo.getCode();
        String printKey = mPrintKey.getText().toString().trim();
        String idCard = mInputID.getText().toString().trim();
        String imageCode=mInputImageCode.getText().toString().trim();

        // Each failed check shows a toast and returns before any network call; a step outside 1–3
        // passes no checks and sends only code, groupId and verifyType.
        if(step == 1) {
            if(TextUtils.isEmpty(printKey)) {
                toast(getString(R.string.error_idPrintKey));
                return;
            }
        }else if(step == 2) {
            // Counts only the generated boxes and does not look at their text, so empty boxes
            // still pass this check.
            if(contactInputs.size() < 1) {
                toast(getString(R.string.error_getContactNameNull));
                return;
            }
            if(TextUtils.isEmpty(imageCode)){
                toast(getString(R.string.error_getGraphicsCode));
                return;
            }
        }else if(step == 3) {
            if(TextUtils.isEmpty(idCard)) {
                toast(getString(R.string.error_idCard));
                return;
            }
            if(TextUtils.isEmpty(imageCode)){
                toast(getString(R.string.error_getGraphicsCode));
                return;
            }
        }

        // Only the typed characters are joined, with no separators and without the template's
        // fixed letters: a template "王$明$" with "a" and "b" typed yields "ab". The result is used
        // only in step 2.
        StringBuffer contactName = new StringBuffer();
        for (AppCompatEditText editText : contactInputs) {
            String value = editText.getText().toString().trim();
            contactName.append(value);
        }

        RequestBindCustomCodeParameter bindCustomCodeParameter = new RequestBindCustomCodeParameter();
        switch (step) {
            case 1:
                bindCustomCodeParameter.setPrintKey(printKey);
                break;
            case 2:
                bindCustomCodeParameter.setContactName(contactName.toString());
                bindCustomCodeParameter.setGraphicsCode(imageCode);
                break;
            case 3:
                bindCustomCodeParameter.setIdCard(idCard);
                bindCustomCodeParameter.setGraphicsCode(imageCode);
                break;
        }
        // groupId is set only when the application holds an organization; otherwise the field
        // stays unset.
        if(CMApplication.getInstance().getOrganize()!=null)
            bindCustomCodeParameter.setGroupId(CMApplication.getInstance().getOrganize().getGroupId());
        bindCustomCodeParameter.setCode(code);

        // verifyType equals step, which tells the server which of printKey, contactName or idCard
        // to check.
        bindCustomCodeParameter.setVerifyType(step);

        // The whole parameter object goes through CommonUtil2.toBase64Json into a single string,
        // and that string is the request's only field, encryptText.
        String encryptText = CommonUtil2.toBase64Json(bindCustomCodeParameter);
        RequestParameter parameter = new RequestParameter();
        parameter.setEncryptText(encryptText);

        // The progress indicator is shown before the call is queued, and both callbacks hide it.
        showProgress();
        Call<ResponseBody> call = HttpClient.getInstance().getApi().bindCustomerCode(parameter);
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String message,int code) {
                toast(message);
                hideLoading();
                // Only failure code 555 fetches a new graphics code image, so the user can retry
                // with a fresh one; other failures keep the current image.
                if(code==555)
                    loadGraphicsCode();
            }

            @Override
            public void success(String message, String data) {
                // The result is set before finish so that the calling screen receives RESULT_OK.
                setResult(RESULT_OK);
                hideLoading();
                toast(message);
                finish();
            }
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_customer_code2;
    }

    @Override
    public void initData() {

        // The graphics code is requested before the extra is checked, so the image loads even when
        // "info" is missing and the method returns early.
        loadGraphicsCode();

        userInfo = (KCodeUserInfo) getIntent().getSerializableExtra("info");
        if(userInfo==null)
            return;
        // The contact option appears only when the server info allows name verification, and its
        // input boxes are built once, here.
        if(userInfo.isContactNameVerify()) {
            mRbContact.setVisibility(View.VISIBLE);
            addContactNameViews(userInfo);
        }else {
            mRbContact.setVisibility(View.GONE);
        }

        if(userInfo.isIdCardVerify()){
            mRbRealName.setVisibility(View.VISIBLE);
            mIDCardType.setText("证件类型：" + userInfo.getType());
            mRealName.setText("姓名：" + userInfo.getRealName());
            mRealID.setText("证件号：" + userInfo.getIdCard());
        }else {
            mRbRealName.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {

        // Each option sets step and shows only its own section; the image-code row is hidden for
        // the print key and shown for the name and ID card options.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mRbPrintKey://通过直投码验证
                        step = 1;
                        mLayoutPrintKey.setVisibility(View.VISIBLE);
                        mLayoutContact.setVisibility(View.GONE);
                        mLayoutRealName.setVisibility(View.GONE);
                        llImageCode.setVisibility(View.GONE);
                        break;

                    case R.id.mRbContact://为寄件人姓名
                        step = 2;
                        mLayoutPrintKey.setVisibility(View.GONE);
                        mLayoutContact.setVisibility(View.VISIBLE);
                        mLayoutRealName.setVisibility(View.GONE);
                        llImageCode.setVisibility(View.VISIBLE);
                        break;

                    case R.id.mRbRealName://实名身份证
                        step = 3;
                        mLayoutPrintKey.setVisibility(View.GONE);
                        mLayoutContact.setVisibility(View.GONE);
                        mLayoutRealName.setVisibility(View.VISIBLE);
                        llImageCode.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }


    /**
     * 动态添加客户码的姓名（每个 $ 生成一个输入框）
     */
    public final void addContactNameViews(KCodeUserInfo userInfo) {
        // An empty template adds nothing and leaves contactInputs empty, so a step-2 submit then
        // stops with the missing-name error.
        if (userInfo.getContactName().length() > 0) {
            String contactName = userInfo.getContactName();
            AppCompatTextView tvHint = (AppCompatTextView) LayoutInflater.from(this).inflate(R.layout.item_label_text, null);
            tvHint.setText("姓名：");
            mSimpleView.addView(tvHint);

            // Every character of the template becomes one view: "王$明" gives a label "王", an input
            // box, then a label "明", all after the "姓名：" label.
            char[] chars = contactName.toCharArray();
            for (char aChar : chars) {
                if (aChar == '$') {
                    AppCompatEditText etText = (AppCompatEditText) LayoutInflater.from(this).inflate(R.layout.item_edit_nums, null);

                    // The views are inflated without a parent, so the box needs explicit params:
                    // 60×35 dp converted to pixels. The 10 margins are raw pixels, not dp.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.instance.dp2px(this, 60.0F), DisplayUtils.instance.dp2px(this, 35.0F));
                    layoutParams.leftMargin = 10;
                    layoutParams.rightMargin = 10;
                    etText.setLayoutParams(layoutParams);
                    mSimpleView.addView(etText);

                    contactInputs.add(etText);
                } else {
                    AppCompatTextView itemText = (AppCompatTextView) LayoutInflater.from(this).inflate(R.layout.item_label_text, null);
                    itemText.setText("" + aChar);
                    mSimpleView.addView(itemText);
                }
            }
        }
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        // After the base class handles the left button, the screen closes as if the back key were
        // pressed.
        onBackPressed();
    }

    /*
    展示图形验证码
     */
    public final void loadGraphicsCode() {

        // A failure only shows the message; the previous image, if any, stays in place.
        Call<ResponseBody> call = HttpClient.getInstance().getApi().getGraphicsCode();
        HttpClient.getInstance().enqueue(call, new RequestCallback2() {
            @Override
            public void fail(String message,int code) {
                toast(message);
            }

            @Override
            public void success(String message, String data) {
                // Empty data is ignored and leaves the current image shown.
                if(TextUtils.isEmpty(data)) {
                    return;
                }
                // The data is parsed as GetGraphicsCode JSON, and whatever getGraphicsCodeImage
                // returns is handed to Glide, which loads it into mImageCode.
                GetGraphicsCode bean = new Gson().fromJson(data, GetGraphicsCode.class);
                Glide.with(BindCustomerCodeActivity2.this)
                        .load(bean.getGraphicsCodeImage())
                        .into(mImageCode);
            }
        });
    }
}
