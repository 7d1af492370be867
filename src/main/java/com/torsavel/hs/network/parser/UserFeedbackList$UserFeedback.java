package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class UserFeedbackList$UserFeedback implements Serializable {
	public String answer;
	public String type;
	public String create_time;
	@Override
	public String toString() {
		// Null fields print as the text null rather than throwing.
		return "{answer:"+answer+";type:"+type+";create_time:"+create_time+"}";
	}
}
