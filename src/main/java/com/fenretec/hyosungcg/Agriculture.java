/*
 * Holds one produce item: an image resource id, its name, ingredient text and explanation, all set
 * by the constructor.
 */
package com.fenretec.hyosungcg;

class Agriculture {

	// 이미지
	public int icon;
	// 과일이름
	public String name;
	// 성분
	public String ingredient;
	// 설명
	public String explain;

	// Constructor
	Agriculture(int aicon, String aname, String aingredient, String aexplain) {
		icon = aicon;
		name = aname;
		ingredient = aingredient;
		explain = aexplain;
	}

}
