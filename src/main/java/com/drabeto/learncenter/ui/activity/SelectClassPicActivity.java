/*
 * Opens the system image picker and, when a picture comes back, hands its content URI string to
 * the caller and closes.
 */
package com.drabeto.learncenter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.activity.base.BaseActivity;

/**
 * 班级图标: picks a picture from the album and returns its URI string under
 * CartoonCreatClassActivity.NAME_KEY with result code SELECT_CLASS_PIC_CODE.
 */
public class SelectClassPicActivity extends BaseActivity {
    /**
     * Sent as the result code itself rather than RESULT_OK, so the caller tells this result apart
     * by that number.
     */
    public static final int SELECT_CLASS_PIC_CODE = 10006;
    private static final int PICK_IMAGE_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_class_pic, Status.STATUS, "班级图标");
        findViewById(R.id.select_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pick, PICK_IMAGE_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a reply without a URI does nothing and leaves this screen open, so
        // the user can pick again. Going back then yields RESULT_CANCELED because no result was
        // set.
        if (requestCode == PICK_IMAGE_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent();
            intent.putExtra(CartoonCreatClassActivity.NAME_KEY, data.getData().toString());
            setResult(SELECT_CLASS_PIC_CODE, intent);
            finish();
        }
    }
}
