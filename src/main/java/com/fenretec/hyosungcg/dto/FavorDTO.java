/*
 * Plain holder pairing a category string with a name string.
 */
package com.fenretec.hyosungcg.dto;

public class FavorDTO {
	public String category;
	public String name;
}
