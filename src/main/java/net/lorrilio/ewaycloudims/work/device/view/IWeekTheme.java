/*
 * Contract for a week header theme returning int colours, a text size and a line size.
 */
package net.lorrilio.ewaycloudims.work.device.view;

public interface IWeekTheme {
	int colorWeekView();

	int sizeText();

	int colorWeekend();

	int colorWeekday();

	int sizeLine();

	int colorTopLinen();

	int colorBottomLine();
}
