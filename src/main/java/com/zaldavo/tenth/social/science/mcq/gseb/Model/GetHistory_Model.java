/*
 * Mutable holder for one history record's six text values. Each setter stores its argument as
 * given and the matching getter returns it, with nothing validated, trimmed or combined.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.Model;

public class GetHistory_Model {
    /**
     * All six fields start null. Values are kept exactly as given, and nothing ties str_RightAns
     * and str_WrongAns together or checks their format.
     */
    private String str_ID,str_STD,str_SUB,str_ChapterName,str_RightAns,str_WrongAns;

    public String getStr_ChapterName() {
        return str_ChapterName;
    }

    public void setStr_ChapterName(String str_ChapterName) {
        this.str_ChapterName = str_ChapterName;
    }

    public String getStr_ID() {
        return str_ID;
    }

    /**
     * The parameter shares the field's name, so this. is required; without it the assignment would
     * write the parameter to itself and leave the field null.
     */
    public void setStr_ID(String str_ID) {
        this.str_ID = str_ID;
    }

    public String getStr_STD() {
        return str_STD;
    }

    public void setStr_STD(String str_STD) {
        this.str_STD = str_STD;
    }

    public String getStr_SUB() {
        return str_SUB;
    }

    public void setStr_SUB(String str_SUB) {
        this.str_SUB = str_SUB;
    }

    public String getStr_RightAns() {
        return str_RightAns;
    }

    public void setStr_RightAns(String str_RightAns) {
        this.str_RightAns = str_RightAns;
    }

    public String getStr_WrongAns() {
        return str_WrongAns;
    }

    public void setStr_WrongAns(String str_WrongAns) {
        this.str_WrongAns = str_WrongAns;
    }
}
