/*
 * A counted list of feedback entries. Each entry holds an answer, a type and a creation time, with
 * getters and a compact string form.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class UserFeedbackList implements Serializable {
	public List<UserFeedback> rows;
	public int count;

	public static class UserFeedback implements Serializable {
		public String answer;
		public String type;
		public String create_time;
		@Override
		public String toString() {
			// Prints as {answer:...;type:...;create_time:...}, with null fields shown as null.
			return "{answer:"+answer+";type:"+type+";create_time:"+create_time+"}";
		}

		public String getAnswer() {
			return answer;
		}

		public String getType() {
			return type;
		}
	}
}
