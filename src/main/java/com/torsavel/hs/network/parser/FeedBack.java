/*
 * Page of feedback entries, each a question with answer text and an answer url, plus an
 * admin_update marker pairing an id with an update flag. The toString methods build
 * brace-delimited strings of the fields; the outer one embeds the list's own toString and through
 * it each item's.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedBack implements Serializable {

    /**
     * Non-static inner class, so every FeedBackItem is bound to an enclosing FeedBack instance.
     */
    public class FeedBackItem implements Serializable {

        public String question;
        public String answer_url;
        public String id;
        public String answer;

        @Override
        public String toString() {
            return "{id:"+id+";question:"+question+";answer_url:"+answer_url+";answer:"+answer+"}";
        }
        /**
         * Transient, so Java serialization drops it and a deserialized item reads false; it holds
         * per-item state set through setExtend and read through isExtend.
         */
        public transient boolean extend;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }

        public boolean isExtend() {
            return extend;
        }

        public void setExtend(boolean extend) {
            this.extend = extend;
        }
    }
    
    public class FeedbackUpdateBean implements Serializable{
    	public String id;
    	public boolean update;
    	@Override
    	public String toString() {
    		return "{id:"+id+";update:"+update+"}";
    	}
    }

    public int count;
    public ArrayList<FeedBackItem> rows;
    public FeedbackUpdateBean admin_update;

    @Override
    public String toString() {
        // A null rows or admin_update prints as null rather than failing, since string
        // concatenation turns null into that text.
        return "{count:"+count+";rows:"+rows+";admin_ypdate:"+admin_update+"}";
    }

    public int getCount() {
        return count;
    }

    public ArrayList<FeedBackItem> getRows() {
        return rows;
    }
}
