package com.dralador.tracker.entity;

public class MeasureEntity extends BaseEntity {
	/**
	 * -1 is the starting value until a score is assigned.
	 */
	public double score = -1;
}
