/*
 * Shows a dialog with a DatePicker and writes the chosen date, as yyyy-MM-dd, into a given
 * TextView. selectDate builds the dialog. initDataPicker then seeds the picker from the TextView's
 * text or from today, and attaches a listener that mirrors each change into the dialog title. All
 * state lives in static fields that each selectDate call overwrites. dateTime holds the latest
 * picked date and initDateTime the starting one, and confirm prefers dateTime.
 */
package com.belnerel.dingdong.client.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历选择控件
 *
 */
public class DatePickDialogUtil {
	/**
	 * These static fields are shared by initDataPicker, its listeners and the button handlers, so
	 * only one open dialog is tracked at a time.
	 */
	private static DatePicker datePicker;
	private static Calendar calendar;
	static SimpleDateFormat sdf;
	protected static String dateTime;
	static String initDateTime;
	static TextView callDialogTitleTv;

	private static void initDataPicker(DatePicker datePicker, String dateTextViewStr) {
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		calendar = Calendar.getInstance();
		// 清除上一次选择的日期
		dateTime = null;

		// For the isEmpty case the picker starts at the current date and initDateTime becomes
		// today formatted.
		if (StringUtils.isEmpty(dateTextViewStr)) {

			datePicker.init(calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH),
					new DatePicker.OnDateChangedListener() {

						@Override
						public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							// The listener reads the date back from the picker.
							// Calendar.getInstance keeps the current time of day, which the
							// yyyy-MM-dd format then drops.
							Calendar chosenDate = Calendar.getInstance();
							chosenDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
							dateTime = sdf.format(chosenDate.getTime());
							DatePickDialogUtil.callDialogTitleTv.setText(dateTime);
						}
					});
			initDateTime = sdf.format(calendar.getTime());
		}
		else {
			// If parsing fails, the picker keeps its default date and no listener is attached.
			// dateTime stays null and initDateTime keeps the value from the previous call.
			try {
				Date date = sdf.parse(dateTextViewStr);
				String callDialogDetailYear = String.format("%tY", date);
				// %tm gives the month as 01 to 12, while DatePicker months count from 0, hence the
				// minus one: a month field of 03 becomes 2.
				String callDialogDetailmonth = String.format("%tm", date);
				String callDialogDetailday = String.format("%td", date);
				datePicker.init(Integer.parseInt(callDialogDetailYear), Integer
						.parseInt(callDialogDetailmonth) - 1, Integer
						.parseInt(callDialogDetailday),
						new DatePicker.OnDateChangedListener() {
							
							@Override
							public void onDateChanged(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								Calendar chosenDate = Calendar.getInstance();
								chosenDate.set(datePicker.getYear(), datePicker.getMonth(),
										datePicker.getDayOfMonth());
								dateTime = sdf.format(chosenDate.getTime());
								callDialogTitleTv.setText(dateTime);
							}
						});
				// SimpleDateFormat is lenient by default, so an out-of-range field rolls over, and
				// initDateTime is rebuilt from what the picker actually shows.
				calendar.set(datePicker.getYear(), datePicker.getMonth(),
						datePicker.getDayOfMonth());
				initDateTime = sdf.format(calendar.getTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 弹出日历选择框
	 */
	public static void selectDate(Context mContext, TextView dateTextView) {
		// Views are looked up from the window after show() and setContentView, so the layout
		// passed to setView is replaced by a fresh inflation of the same resource.
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		LinearLayout layout = (LinearLayout)((LayoutInflater)mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_calldialog, null); 

		dialog.setView(layout);
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.popup_calldialog);
		window.setGravity(Gravity.CENTER);
		callDialogTitleTv = (TextView) window.findViewById(R.id.callDialogTitleTv);
		datePicker = (DatePicker) window.findViewById(R.id.datePicker);
		// Must run before the title is set below, because it produces initDateTime.
		initDataPicker(datePicker, dateTextView.getText().toString().trim());
		TextView cancelTv = (TextView) window
				.findViewById(R.id.callDialogCancelTv);
		TextView confirmTv = (TextView) window
				.findViewById(R.id.callDialogConfirmTv);
		callDialogTitleTv.setText(initDateTime);
		cancelTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		confirmTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Writes the picked date if the user changed it, otherwise the starting date. If
				// both are empty, the TextView keeps its text.
				dialog.dismiss();
				if (!StringUtils.isEmpty(dateTime)) {
					dateTextView.setText(dateTime);
				}
				else if (!StringUtils.isEmpty(initDateTime)) {
					dateTextView.setText(initDateTime);
				}
				
			}
		});
	}

}
