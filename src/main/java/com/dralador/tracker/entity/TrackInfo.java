package com.dralador.tracker.entity;

import java.util.Date;

public class TrackInfo {
	private String action;
	private String category;
	private String label;
	private int value;
	private long duration; // ms, for a timed event
	private int count; // how often the event was recorded
	private Date createdAt; // 创建日期
	private int kind ; // 0 an event, 1 a timed event
	
	
	public int getKind() {
		return kind;
	}
	
	/**
	 * Event constructor: duration stays 0 and kind is 0, so matches() never equates it with a
	 * timed event built with the same fields.
	 */
	public TrackInfo(String action,String category,String label, int value){
		this.action = sanitize(action);
		this.category = sanitize(category);
		this.label = sanitize(label);
		this.value = value;
		this.duration = 0;
		this.count = 1;
		this.kind = 0;
	}
	
	/**
	 * Timed-event constructor: kind is 1 and the duration comes from the caller.
	 */
	public TrackInfo(String action,String category,String label, int value,long duration){ 
		this.action = sanitize(action);
		this.category = sanitize(category);
		this.label = sanitize(label);
		this.value = value;
		this.duration = duration;
		this.count = 1;
		this.kind = 1;	
	} 
	
	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}
	
	/**
	 * Compares every field except duration, count and createdAt; a null action, category or label
	 * on this object throws.
	 */
	public boolean matches(TrackInfo info){ 
		return this.action.equals(info.getAction()) &&
				this.category.equals(info.getCategory()) &&
				this.label.equals(info.getLabel()) &&
				this.value == info.getValue() &&
				this.kind == info.getKind();
	}
	
	/**
	 * Turns '~' and '!' into '-'; a null argument throws, so constructors need non-null strings.
	 * Setters skip this step.
	 */
	private String sanitize(String str){
		return str.replace("~", "-").replace("!", "-");
	}
}
