package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class UserFeedbackList implements Serializable {
	/**
	 * No default here, so rows stays null until assigned.
	 */
	public List<UserFeedbackList$UserFeedback> rows;
	public int count;
}
