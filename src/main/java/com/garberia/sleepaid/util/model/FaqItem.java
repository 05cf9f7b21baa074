/*
 * An immutable pair of title and text in practice, since the fields are set only by the
 * constructor and there are no setters.
 */
package com.garberia.sleepaid.util.model;

import java.io.Serializable;

/**
 * One FAQ entry: its title and its text. Serializable so it can travel as an intent extra.
 */
public class FaqItem implements Serializable {

	/**
	 * Fixed so a serialized item still reads back while the fields stay unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String title;
	private String content;

	public FaqItem(String title, String content) {
		this.title = title;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
