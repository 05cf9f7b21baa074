/*
 * Holds two indices with setters, both 0 until set. The class does not check them against any
 * questionnaire.
 */
package com.garberia.sleepaid.util.model;

/**
 * The option chosen for one question of a questionnaire.
 */
public class SelectedAnswer {
	private int selectedIndex;
	private int optionIndex;

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public int getOptionIndex() {
		return optionIndex;
	}

	public void setOptionIndex(int optionIndex) {
		this.optionIndex = optionIndex;
	}
}
