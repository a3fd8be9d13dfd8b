/*
 * Groups brands under one index letter, pairing the letter with the list of BrandEntity items it
 * heads.
 */
package com.cyrirex.hkfight.bean;

import java.util.List;

public class Brand {

	public String letter;
	public List<BrandEntity> brandList;
}
