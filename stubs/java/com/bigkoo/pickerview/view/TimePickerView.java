// Stand-in for Android-PickerView (not served by the registry): show() opens a dialog with the
// system DatePicker (limited to the range, starting at the set or last chosen date); confirming
// calls onTimeSelect with the chosen day at 00:00.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder options;
    private final Calendar selected = Calendar.getInstance();
    private AlertDialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        if (options.date != null) selected.setTimeInMillis(options.date.getTimeInMillis());
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) return;
        // MPAndroidChart-free note aside, Android-PickerView draws its own scrolling wheel
        // columns, while this stub uses the platform DatePicker, so only a day can be picked here.
        DatePicker picker = new DatePicker(options.context);
        long start = options.startDate != null ? options.startDate.getTimeInMillis() : Long.MIN_VALUE;
        long end = options.endDate != null ? options.endDate.getTimeInMillis() : Long.MAX_VALUE;
        if (options.startDate != null) picker.setMinDate(start);
        if (options.endDate != null) picker.setMaxDate(end);
        Calendar initial = Calendar.getInstance();
        initial.setTimeInMillis(Math.max(start, Math.min(end, selected.getTimeInMillis())));
        picker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));

        TextView title = new TextView(options.context);
        title.setText(options.titleText);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(options.titleBgColor);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                options.context.getResources().getDisplayMetrics());
        title.setPadding(pad, pad, pad, pad);

        dialog = new AlertDialog.Builder(options.context)
                .setCustomTitle(title)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (DialogInterface d, int which) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.clear();
                    chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    selected.setTimeInMillis(chosen.getTimeInMillis());
                    options.listener.onTimeSelect(chosen.getTime(), picker);
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(options.cancelColor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(options.submitColor);
    }
}
