/*
 * Holds one price row as raw strings read from the market XML; HSXmlParser fills better from the
 * LEVEL element.
 */
package com.fenretec.hyosungcg.dto;

public class PriceDTO {
	public String name;
	public String type;
	public String weight;
	public String better;
	public String low_price;
	public String high_price;
	public String average_price;
	public String box;
	
	public PriceDTO() {
		
	}
	/**
	 * Sets six fields; type and box stay null until assigned directly.
	 */
	public PriceDTO(String aName, String aWeight, String aBetter,
			String aLow_price, String aHigh_price, String aAverage_price){
		this.name=aName;
		this.weight = aWeight;
		this.better = aBetter;
		this.low_price = aLow_price;
		this.high_price = aHigh_price;
		this.average_price = aAverage_price;
	}

}
