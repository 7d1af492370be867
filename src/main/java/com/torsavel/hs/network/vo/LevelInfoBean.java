/*
 * Level page data: grade_info, with a name and a list of grade and experience thresholds, plus the
 * user's level state, whose LevelUser type comes from LevelTaskBean so both responses share it.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class LevelInfoBean {
    private GradeInfo grade_info;
    private LevelTaskBean.LevelUser user;

    public GradeInfo getGradeInfo() {
        return grade_info;
    }

    public LevelTaskBean.LevelUser getUser() {
        return user;
    }

    public static class GradeInfo {
        private String name;
        private List<LevelList> list;

        public String getName() {
            return name;
        }

        public List<LevelList> getList() {
            return list;
        }
    }

    public static class LevelList {
        private String grade;
        /**
         * Stored as a string; parse it before comparing with the user's experience.
         */
        private String experience;

        public String getGrade() {
            return grade;
        }

        public String getExperience() {
            return experience;
        }
    }
}
