/*
 * Shows one next button, built in code, as the whole content view. Its listener starts
 * InputNewMobileActivity for a result under REQUEST_NEW_MOBILE.
 */
package com.torsavio.module.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.torsavio.module.business.R;

public class UpdateMobileActivity extends Activity {
    static final int REQUEST_NEW_MOBILE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button next = new Button(this);
        next.setText(R.string.btn_next);
        next.setOnClickListener(new UpdateMobileActivityNextClickListener(this));
        setContentView(next);
    }
}
