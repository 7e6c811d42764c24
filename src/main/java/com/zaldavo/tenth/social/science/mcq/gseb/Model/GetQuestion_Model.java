/*
 * Carries one question's text, four option strings, AnsGuj, StdName, SubName and ID as a mutable
 * bean. Setters store values unchanged and getters return them; no link is enforced between AnsGuj
 * and the options.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.Model;

public class GetQuestion_Model {
    /**
     * All nine fields start null until set, and nothing checks that AnsGuj equals one of Option1
     * to Option4.
     */
    private String ID,QuestionName, Option1, Option2, Option3, Option4, AnsGuj, StdName, SubName;

    public String getQuestionName() {
        return QuestionName;
    }

    public String getOption1() {
        return Option1;
    }

    public String getOption2() {
        return Option2;
    }

    public String getOption3() {
        return Option3;
    }

    public String getOption4() {
        return Option4;
    }

    public String getAnsGuj() {
        return AnsGuj;
    }

    public String getStdName() {
        return StdName;
    }

    public String getSubName() {
        return SubName;
    }

    /**
     * Field and parameter differ only in their first letter's case, so no this. is needed here;
     * matching the names exactly would turn this into a self-assignment.
     */
    public void setQuestionName(String questionName) {
        QuestionName = questionName;
    }

    public void setOption1(String option1) {
        Option1 = option1;
    }

    public void setOption2(String option2) {
        Option2 = option2;
    }

    public void setOption3(String option3) {
        Option3 = option3;
    }

    public void setOption4(String option4) {
        Option4 = option4;
    }

    public void setAnsGuj(String ansGuj) {
        AnsGuj = ansGuj;
    }

    public void setStdName(String stdName) {
        StdName = stdName;
    }

    public void setSubName(String subName) {
        SubName = subName;
    }

    public String getID() {
        return ID;
    }

    /**
     * Unlike the other setters, the parameter here is spelled exactly like the field, so this. is
     * what makes the assignment reach the field.
     */
    public void setID(String ID) {
        this.ID = ID;
    }
}
