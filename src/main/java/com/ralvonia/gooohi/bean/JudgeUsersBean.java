package com.ralvonia.gooohi.bean;

/**
 * A rating of a user, from user_grade/list; grade is shown as text.
 */
public class JudgeUsersBean {
    private UserInfoBean from_user;
    private String body;
    private String grade;

    public UserInfoBean getFrom_user() {
        return from_user;
    }

    public String getBody() {
        return body;
    }

    public String getGrade() {
        return grade;
    }
}
