/*
 * Draws a calendar month as day numbers over coloured circles, extending MonthView and using its
 * shared paint, cell sizes and day fields. The constructor reads the screen density once, and
 * drawText later uses it to pick a text size. drawText puts each cell into one of three cases: the
 * selected day, the current day when the current and selected months match, or any other day. It
 * then asks iscalendarInfo for a status string, which chooses between a status circle with a white
 * number and a plain coloured number.
 */
package net.lorrilio.ewaycloudims.work.device.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

public class CircleMonthView extends MonthView {
	/**
	 * The default of 320 is replaced by the real density in the constructor, and drawText compares
	 * against it to choose the text size.
	 */
	private int densityDpi = 320;

	public CircleMonthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources resources = context.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		densityDpi = dm.densityDpi;
	}

	/**
	 * Left empty, as are drawDecor and drawRest, so these hooks draw nothing in this view.
	 */
	@Override
	protected void drawLines(Canvas canvas, int rowsCount) {
	}

	@Override
	protected void drawBG(Canvas canvas, int column, int row, int day) {
		if (day == selDay) {
			float startRecX = column * columnSize + 1;
			float startRecY = row * rowSize + 1;
			float endRecX = startRecX + columnSize - 2;
			float endRecY = startRecY + rowSize - 2;
			float centerX = (startRecX + endRecX) / 2;
			float centerY = (startRecY + endRecY) / 2;
			float radius;
			// Half the shorter cell side keeps the circle inside the cell; a 100 by 80 cell gives
			// a radius of 40.
			if (columnSize < rowSize) {
				radius = columnSize / 2f;
			} else {
				radius = rowSize / 2f;
			}

			paint.setColor(Color.parseColor("#4B8DFA"));
			paint.setStyle(Paint.Style.FILL);
		}
	}

	@Override
	protected void drawDecor(Canvas canvas, int column, int row, int year, int month, int day) {
	}

	@Override
	protected void drawRest(Canvas canvas, int column, int row, int year, int month, int day) {
	}

	@Override
	protected void drawText(Canvas canvas, int column, int row, int year, int month, int day) {
		// setTextSize works in pixels, so the text jumps from 22 to 36 once density exceeds 320
		// dpi; a 480 dpi screen gets 36.
		if (densityDpi <= 320) {
			paint.setTextSize(22);
		} else {
			paint.setTextSize(36);
		}
		// Centres the number in its cell: column 2, width 100 and text width 20 give x = 200 + 40
		// = 240; row 1, height 80, ascent -16 and descent 4 give baseline y = 80 + 40 + 6 = 126.
		float startX = column * columnSize + (columnSize - paint.measureText(day + "")) / 2;
		float startY = row * rowSize + rowSize / 2f - (paint.ascent() + paint.descent()) / 2;

		// Plain numbers are drawn with this stroke style; the status branches switch to fill for
		// the circle and keep fill for the digit.
		paint.setStyle(Paint.Style.STROKE);

		// Status "1", "2" and "3" are drawn as a filled coloured circle with white text
		if (day == selDay) {
			// A non-empty status other than "1", "2" or "3" matches none of the tests below, so
			// that cell gets neither a circle nor a number.
			String des = iscalendarInfo(year, month, day);
			if (!TextUtils.isEmpty(des)) {
				if (des.equals("1")) {
					paint.setColor(Color.parseColor("#f54337"));
					paint.setStyle(Paint.Style.FILL);
					// The radius is a fixed 35 pixels, not scaled by cell size or density, and the
					// circle is centred on the cell; column 2 of width 100 gives x = 250.
					canvas.drawCircle(
							(float) (column * columnSize + columnSize * 0.5),
							(float) (row * rowSize + rowSize * 0.5),
							35,
							paint);
					// Truncating to int drops the fraction before drawText widens it back, so a
					// baseline of 126.7 is drawn at 126.
					int y = (int) startY;
					paint.setColor(Color.parseColor("#ffffff"));
					canvas.drawText(day + "", startX, y, paint);
				} else if (des.equals("2")) {
					paint.setColor(Color.parseColor("#fec107"));
					paint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(
							(float) (column * columnSize + columnSize * 0.5),
							(float) (row * rowSize + rowSize * 0.5),
							35,
							paint);
					int y = (int) startY;
					paint.setColor(Color.parseColor("#ffffff"));
					canvas.drawText(day + "", startX, y, paint);
				} else if (des.equals("3")) {
					paint.setColor(Color.parseColor("#66bb6a"));
					paint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(
							(float) (column * columnSize + columnSize * 0.5),
							(float) (row * rowSize + rowSize * 0.5),
							35,
							paint);
					int y = (int) startY;
					paint.setColor(Color.parseColor("#ffffff"));
					canvas.drawText(day + "", startX, y, paint);
				}
			} else {
				paint.setColor(Color.parseColor("#4B8DFA"));
				canvas.drawText(day + "", startX, startY, paint);
			}
		} else if (day == currDay && day != selDay && currMonth == selMonth) {
			String des = iscalendarInfo(year, month, day);
			if (!TextUtils.isEmpty(des)) {
				if (des.equals("1")) {
					paint.setColor(Color.parseColor("#f54337"));
					paint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(
							(float) (column * columnSize + columnSize * 0.5),
							(float) (row * rowSize + rowSize * 0.5),
							35,
							paint);
					int y = (int) startY;
					paint.setColor(Color.parseColor("#ffffff"));
					canvas.drawText(day + "", startX, y, paint);
				} else if (des.equals("2")) {
					paint.setColor(Color.parseColor("#fec107"));
					paint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(
							(float) (column * columnSize + columnSize * 0.5),
							(float) (row * rowSize + rowSize * 0.5),
							35,
							paint);
					int y = (int) startY;
					paint.setColor(Color.parseColor("#ffffff"));
					canvas.drawText(day + "", startX, y, paint);
				} else if (des.equals("3")) {
					paint.setColor(Color.parseColor("#66bb6a"));
					paint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(
							(float) (column * columnSize + columnSize * 0.5),
							(float) (row * rowSize + rowSize * 0.5),
							35,
							paint);
					int y = (int) startY;
					paint.setColor(Color.parseColor("#ffffff"));
					canvas.drawText(day + "", startX, y, paint);
				}
			} else {
				int y = (int) startY;
				paint.setColor(Color.parseColor("#99FF00"));
				canvas.drawText(day + "", startX, y, paint);
			}
		} else {
			// All remaining days land here, with the same status circles and a different colour
			// for plain numbers.
			String des = iscalendarInfo(year, month, day);
			if (!TextUtils.isEmpty(des)) {
				if (des.equals("1")) {
					paint.setColor(Color.parseColor("#f54337"));
					paint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(
							(float) (column * columnSize + columnSize * 0.5),
							(float) (row * rowSize + rowSize * 0.5),
							35,
							paint);
					int y = (int) startY;
					paint.setColor(Color.parseColor("#ffffff"));
					canvas.drawText(day + "", startX, y, paint);
				} else if (des.equals("2")) {
					paint.setColor(Color.parseColor("#fec107"));
					paint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(
							(float) (column * columnSize + columnSize * 0.5),
							(float) (row * rowSize + rowSize * 0.5),
							35,
							paint);
					int y = (int) startY;
					paint.setColor(Color.parseColor("#ffffff"));
					canvas.drawText(day + "", startX, y, paint);
				} else if (des.equals("3")) {
					paint.setColor(Color.parseColor("#66bb6a"));
					paint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(
							(float) (column * columnSize + columnSize * 0.5),
							(float) (row * rowSize + rowSize * 0.5),
							35,
							paint);
					int y = (int) startY;
					paint.setColor(Color.parseColor("#ffffff"));
					canvas.drawText(day + "", startX, y, paint);
				}
			} else {
				paint.setColor(Color.parseColor("#4F4F4F"));
				canvas.drawText(day + "", startX, startY, paint);
			}
		}
	}

	@Override
	protected void createTheme(Context context) {
		// Each call stores a new ADCircleDayTheme built from the context in the inherited theme
		// field.
		theme = new ADCircleDayTheme(context);
	}
}
