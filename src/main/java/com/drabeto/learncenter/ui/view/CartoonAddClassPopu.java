/*
 * Full-screen dialog for typing a class name: the ok image passes the EditText's current text to
 * AddClassPopuImpl.okClick, and the cancel image calls cancelClick. Neither image dismisses the
 * popup; that is left to the listener.
 */
package com.drabeto.learncenter.ui.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.ui.callback.AddClassPopuImpl;

public class CartoonAddClassPopu extends BasePopupWindow {

    /**
     * Holds the same activity as the inherited mContext and hides that field inside this class.
     */
    private Activity mContext;
    private View rootView;
    private EditText inputClassEdit;
    private ImageView cancelImage, okImage;
    private AddClassPopuImpl listener;
    private ViewGroup layoutView;

    public void setListener(AddClassPopuImpl listener) {
        this.listener = listener;
    }

    public CartoonAddClassPopu(Activity mContext, ViewGroup layoutView) {
        super(mContext);
        this.mContext = mContext;
        this.layoutView = layoutView;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.popu_cartoon_add_class, null);
        inputClassEdit = (EditText) rootView.findViewById(R.id.input_class_edit);
        cancelImage = (ImageView) rootView.findViewById(R.id.cancel);
        okImage = (ImageView) rootView.findViewById(R.id.ok);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the EditText can take focus and keyboard input inside the popup.
        setFocusable(true);
        setContentView(rootView);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setListener is called, taps on either image do nothing.
                if (listener != null) {
                    listener.cancelClick();
                }
            }
        });
        okImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The text is passed exactly as typed: untrimmed and possibly empty.
                    listener.okClick(inputClassEdit.getText().toString());
                }
            }
        });
    }

    @Override
    public void showPopupWindow() {
        // The base call dims the activity first; the popup is then centered in layoutView's
        // window.
        super.showPopupWindow();
        showAtLocation(layoutView, Gravity.CENTER, 0, 0);
    }
}
