/*
 * A password-setting screen that binds two password fields, a confirm button and a close icon;
 * confirming opens LoginActivity. It extends AppCompatActivity directly instead of BaseActivity.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabeto.learncenter.R;

public class SetPSWActivity extends AppCompatActivity {

    @Bind(R.id.password_edit)
    EditText passwordEdit;
    @Bind(R.id.password_edit_new)
    EditText passwordEditNew;
    @Bind(R.id.confirm_bt)
    Button confirmBt;
    @Bind(R.id.close)
    ImageView close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_psw);
        ButterKnife.bind(this);

    }

    /**
     * Starts LoginActivity without reading either password field. It does not finish this
     * activity, so this screen stays on the back stack.
     */
    @OnClick(R.id.confirm_bt)
    public void onClick() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }
}
