/*
 * Holds one brand's id, name, logo and index letter. The newInitials factories build a letter-only
 * entry whose id is -1 and whose name and initials both hold that letter.
 */
package com.cyrirex.hkfight.bean;

import java.io.Serializable;

public class BrandEntity implements Serializable{
	
	private String logo;
	private int brand_id;
	private String brand_name;
	private String letter;

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public BrandEntity() {
	}
	
	public BrandEntity(int brand_id, String brand_name, String letter) {
		this.brand_id = brand_id;
		this.brand_name = brand_name;
		this.letter = letter;
	}
	
	/**
	 * Builds the same id -1 letter entry as the one-argument overload.
	 */
	public static BrandEntity newInitials(String brand_name, String letter) {
		BrandEntity brand = new BrandEntity();
		brand.setId(-1);
		brand.setInitials(letter);
		brand.setName(letter);
		return brand;
	}
	
	/**
	 * Sets id to -1 and copies the letter into both name and initials; logo stays null.
	 */
	public static BrandEntity newInitials(String letter) {
		BrandEntity brand = new BrandEntity();
		brand.setId(-1);
		brand.setInitials(letter);
		brand.setName(letter);
		return brand;
	}

	/**
	 * The accessors map to the snake_case fields: id is brand_id, name is brand_name, and initials
	 * is letter.
	 */
	public int getId() {
		return brand_id;
	}

	public void setId(int id) {
		this.brand_id = id;
	}

	public String getName() {
		return brand_name;
	}

	public void setName(String name) {
		this.brand_name = name;
	}

	public String getInitials() {
		return letter;
	}

	public void setInitials(String initials) {
		this.letter = initials;
	}
}
