/*
 * Status reply holding a status string, a message and an optional user with uid, nickanme and
 * open_nickname; getters return these fields unchanged.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;

public class PhoneStatusBean implements Serializable{
	
	public static class PhoneStatusBeanUser implements Serializable{
		public String uid;
		public String nickanme;
		public String open_nickname;

		public String getNickanme() {
			return nickanme;
		}
	}
	
	public String status;
	public String message;
	public PhoneStatusBeanUser user;
	
	@Override
	public String toString() {
		// Prints only status and message; the user is left out.
		return "{status:"+status+";message:"+message+"}";
	}

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public PhoneStatusBeanUser getUser() {
		return user;
	}
}
