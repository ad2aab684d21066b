package com.ixdavio.vip.customviews.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixdavio.vip.R;

/**
 * 申请售后：选择退货原因。关闭和提交的点击交给传入的listener
 */
public class BackReasonPopupwindow extends PopupWindow {
    private RadioGroup radioGroup;

    public BackReasonPopupwindow(Activity context, View.OnClickListener listener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_back_reason, null);
        radioGroup = (RadioGroup) view.findViewById(R.id.backReason_radioGroup);
        for (String reason : context.getResources().getStringArray(R.array.back_reasons)) {
            RadioButton button = new RadioButton(context);
            button.setText(reason);
            radioGroup.addView(button);
        }
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        view.findViewById(R.id.backReason_closeTv).setOnClickListener(listener);
        view.findViewById(R.id.backReason_submitTv).setOnClickListener(listener);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 选中的退货原因
     */
    public String getReason() {
        RadioButton checked = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        return checked.getText().toString();
    }
}
