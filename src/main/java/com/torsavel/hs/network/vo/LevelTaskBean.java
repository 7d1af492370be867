/*
 * Level task response: the user's current level state and a list of tasks, each with type, name,
 * description and a complete flag. LevelUser is also embedded in LevelInfoBean, so a change to it
 * affects both level responses.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class LevelTaskBean {
    private LevelUser user;
    private List<LevelTask> task_list;

    public LevelUser getUser() {
        return user;
    }

    public List<LevelTask> getTaskList() {
        return task_list;
    }

    public static class LevelUser {
        private String avatar;
        private String nickname;
        private String grade;
        private String next_grade;
        /**
         * The only numeric progress field, a float that is 0 when absent, unlike the string
         * experience fields.
         */
        private float percentage;
        /**
         * experience and next_grade_experience are strings; for example, "120" and "200" must be
         * parsed to compute the 80 still needed.
         */
        private String experience;
        private String next_grade_experience;
        private String peanut;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGrade() {
            return grade;
        }

        public String getNextGrade() {
            return next_grade;
        }

        public float getPercentage() {
            return percentage;
        }

        public String getExperience() {
            return experience;
        }

        public String getNextGradeExperience() {
            return next_grade_experience;
        }

        public String getPeanut() {
            return peanut;
        }
    }

    public static class LevelTask {
        private String type;
        private String name;
        private String description;
        /**
         * Primitive, so an absent flag reads as not complete.
         */
        private boolean complete;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public boolean getComplete() {
            return complete;
        }
    }
}
