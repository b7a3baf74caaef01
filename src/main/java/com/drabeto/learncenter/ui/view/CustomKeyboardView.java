/*
 * Builds a three-row letter keyboard from one inflated layout and reports key presses to a single
 * KeyboardViewImpl listener. Each row is a RecyclerView whose grid span equals its key count. Each
 * row is backed by a list of CartoonKeyBean entries and its own CartoonKeyboardAdapter, and
 * adapter clicks are forwarded to the listener as strings. Both constructors call initView before
 * initData, because initData needs the RecyclerViews that initView looks up. The case toggle flips
 * the shared isLower flag, rewrites the lower flag on every bean in all three lists and tells
 * every adapter to rebind. Delete and OK go to their own listener methods, and a separate view
 * sends an apostrophe.
 */
package com.drabeto.learncenter.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabeto.learncenter.R;
import com.drabeto.learncenter.bean.CartoonKeyBean;
import com.drabeto.learncenter.ui.adapter.CartoonKeyboardAdapter;
import com.drabeto.learncenter.ui.callback.KeyboardAdapterImpl;
import com.drabeto.learncenter.ui.callback.KeyboardViewImpl;

import java.util.ArrayList;
import java.util.List;

public class CustomKeyboardView extends RelativeLayout {

    /**
     * Context passed to the constructor; it is used to inflate the layout and to build the layout
     * managers and adapters.
     */
    Context mContext;
    /**
     * Root returned by inflate; since this view is passed as the parent, it is this view itself,
     * and the child lookups go through it.
     */
    View view;

    /**
     * Receiver of all key output; it stays null until setKeyboardClick is called, and the
     * letter-row and apostrophe handlers check for that.
     */
    KeyboardViewImpl keyboardClick;
    RecyclerView       recyclerView1;
    RecyclerView       recyclerView2;
    RecyclerView       recyclerView3;
    ImageView          okImage;
    ImageView          upperImage;
    RelativeLayout     douhao;
    /**
     * Current case mode; it starts in lower case to match the beans, which are all created with
     * lower set to true.
     */
    boolean            isLower = true;

    /**
     * One list of keys per row; each list is handed to its adapter, so edits to the beans appear
     * once that adapter is notified.
     */
    List<CartoonKeyBean>      keyBeanList1;
    List<CartoonKeyBean>      keyBeanList2;
    List<CartoonKeyBean>      keyBeanList3;
    CartoonKeyboardAdapter    adapter1;
    CartoonKeyboardAdapter    adapter2;
    CartoonKeyboardAdapter    adapter3;

    public CustomKeyboardView(Context context) {
        super(context);
        mContext = context;
        initView();
        initData();
    }

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
        initData();
    }

    public KeyboardViewImpl getKeyboardClick() {
        return keyboardClick;
    }

    public void setKeyboardClick(KeyboardViewImpl keyboardClick) {
        this.keyboardClick = keyboardClick;
    }

    /**
     * Rows must be built in this order: initData2 creates keyBeanList3 as well as keyBeanList2,
     * and initData3 only appends to keyBeanList3, so running it first would hit a null list.
     */
    private void initData() {
        initData1();
        initData2();
        initData3();

    }

    private void initView() {
        // Inflates into this RelativeLayout, so the layout's children become children of this
        // view.
        view = LayoutInflater.from(mContext).inflate(R.layout.custom_keyboard_layout, this);

        recyclerView1 = view.findViewById(R.id.recyclerView_1);
        recyclerView2 = view.findViewById(R.id.recyclerView_2);
        recyclerView3 = view.findViewById(R.id.recyclerView_3);
        upperImage = view.findViewById(R.id.upper_lower);
        okImage = view.findViewById(R.id.ok_image);
        douhao = view.findViewById(R.id.douhao);
        // Sends a single apostrophe through the same onClick path that letter keys use.
        douhao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (keyboardClick != null) {
                    keyboardClick.onClick("'");
                }
            }
        });

        upperImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips before the branch, so the branch follows the new mode: starting
                // from lower, the first tap sets isLower to false and takes the upper-case branch.
                isLower = !isLower;
                if (isLower) {
                    for (CartoonKeyBean bean : keyBeanList1) {
                        bean.setLower(true);
                    }

                    for (CartoonKeyBean bean : keyBeanList2) {
                        bean.setLower(true);
                    }

                    for (CartoonKeyBean bean : keyBeanList3) {
                        bean.setLower(true);
                    }
                    // Each adapter must be told its data changed, or rows already on screen keep
                    // showing the old case.
                    adapter1.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();
                    adapter3.notifyDataSetChanged();

                    // The icon is swapped to show the mode that is now active.
                    upperImage.setImageResource(R.mipmap.cartoon_keyboard_lower);
                } else {

                    for (CartoonKeyBean bean : keyBeanList1) {
                        bean.setLower(false);
                    }

                    for (CartoonKeyBean bean : keyBeanList2) {
                        bean.setLower(false);
                    }

                    for (CartoonKeyBean bean : keyBeanList3) {
                        bean.setLower(false);
                    }
                    adapter1.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();
                    adapter3.notifyDataSetChanged();

                    upperImage.setImageResource(R.mipmap.cartoon_keyboard_upper);
                }

            }
        });

        okImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK has its own listener method rather than being sent as a key string.
                keyboardClick.okClick();
            }
        });
    }

    /**
     * Builds the middle row of nine keys, and also creates the empty list for the bottom row that
     * initData3 fills.
     */
    private void initData2() {
        keyBeanList2 = new ArrayList<>();
        keyBeanList3 = new ArrayList<>();
        CartoonKeyBean bean;
        {
            // Each key stores both its lower and upper value and starts with lower set to true, in
            // line with isLower.
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("a");
            bean.setUpperValue("A");
            keyBeanList2.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("s");
            bean.setUpperValue("S");
            keyBeanList2.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("d");
            bean.setUpperValue("D");
            keyBeanList2.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("f");
            bean.setUpperValue("F");
            keyBeanList2.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("g");
            bean.setUpperValue("G");
            keyBeanList2.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("h");
            bean.setUpperValue("H");
            keyBeanList2.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("j");
            bean.setUpperValue("J");
            keyBeanList2.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("k");
            bean.setUpperValue("K");
            keyBeanList2.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("l");
            bean.setUpperValue("L");
            keyBeanList2.add(bean);
        }

        // Span count 9 matches the nine keys a to l, so the whole row lays out on one line of the
        // grid.
        GridLayoutManager manager2 = new GridLayoutManager(mContext, 9);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(manager2);
        adapter2 = new CartoonKeyboardAdapter(mContext, keyBeanList2);
        recyclerView2.setAdapter(adapter2);
        // Forwards the adapter's key string unchanged, and drops it when no listener is set.
        adapter2.setListener(new KeyboardAdapterImpl() {
            @Override
            public void onClick(String keyValue) {
                if (keyboardClick != null) {
                    keyboardClick.onClick(keyValue);
                }
            }
        });
    }


    /**
     * Builds the top row of ten keys, q to p; the setter order differs between entries, but every
     * entry ends with the same three fields set.
     */
    private void initData1() {
        keyBeanList1 = new ArrayList<>();
        CartoonKeyBean bean;
        {
            bean = new CartoonKeyBean();
            bean.setUpperValue("Q");
            bean.setLower(true);
            bean.setLowerValue("q");
            keyBeanList1.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLowerValue("w");
            bean.setUpperValue("W");
            bean.setLower(true);
            keyBeanList1.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLowerValue("e");
            bean.setUpperValue("E");
            bean.setLower(true);
            keyBeanList1.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("r");
            bean.setUpperValue("R");
            keyBeanList1.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setUpperValue("T");
            bean.setLowerValue("t");
            bean.setLower(true);
            keyBeanList1.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setUpperValue("Y");
            bean.setLowerValue("y");
            bean.setLower(true);
            keyBeanList1.add(bean);

        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("u");
            bean.setUpperValue("U");
            keyBeanList1.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setUpperValue("I");
            bean.setLowerValue("i");
            keyBeanList1.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("o");
            bean.setUpperValue("O");
            keyBeanList1.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("p");
            bean.setUpperValue("P");
            keyBeanList1.add(bean);
        }
        // Span count 10 equals the ten keys, so the row fits on a single line.
        GridLayoutManager manager = new GridLayoutManager(mContext, 10);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(manager);
        adapter1 = new CartoonKeyboardAdapter(mContext, keyBeanList1);
        recyclerView1.setAdapter(adapter1);
        adapter1.setListener(new KeyboardAdapterImpl() {
            @Override
            public void onClick(String keyValue) {
                if (keyboardClick != null) {
                    keyboardClick.onClick(keyValue);
                }
            }
        });

    }


    /**
     * Appends the bottom row to the list initData2 created: seven letters z to m followed by a
     * delete key, eight entries in all.
     */
    private void initData3() {
        CartoonKeyBean bean;
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setUpperValue("Z");
            bean.setLowerValue("z");
            keyBeanList3.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("x");
            bean.setUpperValue("X");
            keyBeanList3.add(bean);
        }

        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setUpperValue("C");
            bean.setLowerValue("c");
            keyBeanList3.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("v");
            bean.setUpperValue("V");
            keyBeanList3.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("b");
            bean.setUpperValue("B");
            keyBeanList3.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("n");
            bean.setUpperValue("N");
            keyBeanList3.add(bean);
        }

        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            bean.setLowerValue("m");
            bean.setUpperValue("M");
            keyBeanList3.add(bean);
        }
        {
            bean = new CartoonKeyBean();
            bean.setLower(true);
            // Both values are the literal "delete", so the string that reaches the listener is the
            // same in either case mode, and this row's listener can match on it.
            bean.setLowerValue("delete");
            bean.setUpperValue("delete");
            keyBeanList3.add(bean);
        }

        // Span count 8 covers the seven letters plus delete.
        GridLayoutManager manager3 = new GridLayoutManager(mContext, 8);
        manager3.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView3.setLayoutManager(manager3);
        adapter3 = new CartoonKeyboardAdapter(mContext, keyBeanList3);
        recyclerView3.setAdapter(adapter3);
        adapter3.setListener(new KeyboardAdapterImpl() {
            @Override
            public void onClick(String keyValue) {
                // Only this row checks for the delete key: a "delete" string goes to deleteClick,
                // and any other string goes to onClick.
                if ("delete".equals(keyValue)) {
                    keyboardClick.deleteClick();
                } else {
                    keyboardClick.onClick(keyValue);
                }

            }
        });
    }
}
