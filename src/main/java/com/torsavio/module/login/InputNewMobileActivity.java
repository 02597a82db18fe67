/*
 * Collects a new mobile number and returns it as the activity result. onCreate inflates the
 * layout, keeps the input field and gives the confirm button a listener that ends in confirm().
 * confirm() trims the text. If nothing is left, it shows a prompt toast and the page stays open;
 * otherwise it sets RESULT_OK with the number under EXTRA_MOBILE and finishes.
 */
package com.torsavio.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dorrenor.widget.toast.ToastUtil;
import com.torsavio.module.business.R;

/**
 * Takes the new mobile number and hands it back as the page's result.
 */
public class InputNewMobileActivity extends Activity {
    public static final String EXTRA_MOBILE = "EXTRA_MOBILE";
    private EditText mobileInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_new_mobile);
        mobileInput = findViewById(R.id.et_mobile);
        findViewById(R.id.btn_confirm).setOnClickListener(new InputNewMobileActivityConfirmClickListener(this));
    }

    void confirm() {
        // Trimming makes input of only spaces count as empty, and " 13800000000 " is returned as
        // "13800000000".
        String mobile = mobileInput.getText().toString().trim();
        if (mobile.isEmpty()) {
            ToastUtil.showToast(getString(R.string.str_input_new_mobile));
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_MOBILE, mobile));
        finish();
    }
}
