/*
 * Contract for a day theme: each method takes no arguments and returns an int for a colour, a text
 * size, the date height or the smoothing mode.
 */
package net.lorrilio.ewaycloudims.work.device.view;

public interface IDayTheme {
	int colorMonthView();

	int colorWeekend();

	int colorWeekday();

	int colorToday();

	int colorSelectDay();

	int colorSelectBG();

	int colorLine();

	int colorRest();

	int colorWork();

	int colorDesc();

	int colorDecor();

	int dateHeight();

	int sizeDay();

	int sizeDesc();

	int sizeDecor();

	int smoothMode();
}
