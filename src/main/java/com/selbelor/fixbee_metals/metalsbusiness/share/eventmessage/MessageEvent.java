/*
 * Carries one EventBus message: a required name plus a loose set of public slots (six strings, two
 * int codes, value07, seven flags, a list, an object and a week-filter list). Each constructor
 * fills only the slots its argument types map to. The rest keep their defaults: strings "", ints
 * 0, flags false, mlist an empty list, and data and dayforWeekMS null. Posters and subscribers of
 * one name must agree on the constructor, since the same value lands in different slots depending
 * on argument order and static types.
 */
package com.selbelor.fixbee_metals.metalsbusiness.share.eventmessage;

import com.selbelor.fixbee_metals.metalsbusiness.ui.model.DayforWeekM;

import java.util.ArrayList;
import java.util.List;

public class MessageEvent {

	/**
	 * The only field that every constructor sets; subscribers tell events apart by it.
	 */
	public final String name;
	public String value01 = "";//公用字段1
	public String value02 = "";//公用字段2
	public String value03 = "";//公用字段3
	public String value04 = "";//公用字段4
	public String value05 = "";//公用字段5
	public String value06 = "";//公用字段6
	/**
	 * Set only by the (String, int, int) and (String, int, Object) constructors; it stays 0
	 * otherwise.
	 */
	public int value07 = 0;
	public boolean ISone;
	public boolean IStwo;
	public boolean ISthree;
	public boolean ISfour;
	public boolean IS_five;
	public boolean IS_six;
	public boolean IS_seven;

	/**
	 * Replaced by the raw list passed to the two list-taking constructors; otherwise it is an
	 * empty list, not null.
	 */
	public List<?> mlist = new ArrayList<>();

	public Object data = null;

	public int type = 0;
	public int type2 = 0;

	/**
	 * Has no default, so it stays null unless the (String, List<DayforWeekM>) constructor ran.
	 */
	public List<DayforWeekM> dayforWeekMS;//用于存储周过滤器的选项内容

	public MessageEvent(String name, String value01, String value02, String value03) {
		this.name = name;
		this.value01 = value01;
		this.value02 = value02;
		this.value03 = value03;
	}

	public MessageEvent(String name, String value01, String value02, String value03, int value04) {
		this.name = name;
		this.value01 = value01;
		this.value02 = value02;
		this.value03 = value03;
		this.type = value04;
	}

	/**
	 * Argument order matters: (name, String, int) fills value01 and type, while (name, int,
	 * String) below fills type and value02.
	 */
	public MessageEvent(String name, String value1, int types) {
		this.name = name;
		this.value01 = value1;
		this.type = types;
	}


	public MessageEvent(String name, String value01, String value02) {
		this.name = name;
		this.value01 = value01;
		this.value02 = value02;
	}


	public MessageEvent(String name, int type) {
		this.name = name;
		this.type = type;
	}

	public MessageEvent(String name, String value1, int type, int type2) {
		this.name = name;
		this.value01 = value1;
		this.type = type;
		this.type2 = type2;
	}

	/**
	 * A list whose static type is List<DayforWeekM> picks the more specific constructor below and
	 * lands in dayforWeekMS; a list of any other element type lands here in data.
	 */
	public MessageEvent(String name, Object data) {
		this.name = name;
		this.data = data;
	}

	/**
	 * The third argument goes to value07, not to type2 or value02.
	 */
	public MessageEvent(String name, int type, int value02) {
		this.name = name;
		this.type = type;
		this.value07 = value02;
	}

	public MessageEvent(String name, int type, String value02) {
		this.name = name;
		this.type = type;
		this.value02 = value02;
	}

	public MessageEvent(String name, int type, List value02) {
		this.name = name;
		this.type = type;
		this.mlist = value02;
	}

	public MessageEvent(String name, String value01) {
		this.name = name;
		this.value01 = value01;
	}


	/**
	 * Here the int goes to value07, and type stays 0.
	 */
	public MessageEvent(String name, int value, Object data) {
		this.name = name;
		this.data = data;
		this.value07 = value;
	}

	public MessageEvent(String name, String value01, String value02, String value03, String value04) {
		this.name = name;
		this.value01 = value01;
		this.value02 = value02;
		this.value03 = value03;
		this.value04 = value04;
	}

	public MessageEvent(String name, String value01, String value02, String value03, String value04, String value05, String value06) {
		this.name = name;
		this.value01 = value01;
		this.value02 = value02;
		this.value03 = value03;
		this.value04 = value04;
		this.value05 = value05;
		this.value06 = value06;
	}


	public MessageEvent(String name, String value1, List value02) {
		this.name = name;
		this.value01 = value1;
		this.mlist = value02;
	}

	public MessageEvent(String name, List<DayforWeekM> dayforWeekM) {
		this.name = name;
		this.dayforWeekMS = dayforWeekM;
	}

	public MessageEvent(String name, String value01, String value02, String value03, int value04, int value05) {
		this.name = name;
		this.value01 = value01;
		this.value02 = value02;
		this.value03 = value03;
		this.type = value04;
		this.type2 = value05;
	}

	/**
	 * The seven flags are assigned in argument order, from IS_a into ISone through IS_g into
	 * IS_seven.
	 */
	public MessageEvent(String name, String value01, String value02, boolean IS_a, boolean IS_b, boolean IS_c, boolean IS_d, boolean IS_e, boolean IS_f, boolean IS_g) {
		this.name = name;
		this.value01 = value01;
		this.value02 = value02;
		this.ISone = IS_a;
		this.IStwo = IS_b;
		this.ISthree = IS_c;
		this.ISfour = IS_d;
		this.IS_five = IS_e;
		this.IS_six = IS_f;
		this.IS_seven = IS_g;
	}

}
