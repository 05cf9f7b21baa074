/*
 * An immutable track description whose four strings are set once in the constructor. The class
 * never resolves the image or the asset path.
 */
package com.garberia.sleepaid.util.model;

/**
 * One track of the sleep-music list: its title, English name, cover drawable name and the path
 * of its audio under assets.
 */
public class MusicItem {
	private final String title;
	private final String englishName;
	private final String imageName;
	private final String path;

	public MusicItem(String title, String englishName, String imageName, String path) {
		this.title = title;
		this.englishName = englishName;
		this.imageName = imageName;
		this.path = path;
	}

	public String getTitle() {
		return title;
	}

	public String getEnglishName() {
		return englishName;
	}

	public String getImageName() {
		return imageName;
	}

	public String getPath() {
		return path;
	}
}
