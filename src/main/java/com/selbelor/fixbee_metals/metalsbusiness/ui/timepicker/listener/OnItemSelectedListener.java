package com.selbelor.fixbee_metals.metalsbusiness.ui.timepicker.listener;

/**
 * A SAM interface, which is called when a specific item of the TimePickerView is selected.
 */
public interface OnItemSelectedListener {
	/**
	 * index is the position of the selected item.
	 */
	void onItemSelected(int index);
}
