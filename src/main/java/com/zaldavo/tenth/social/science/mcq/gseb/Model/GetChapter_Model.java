/*
 * Holds one chapter's four text values as a mutable bean. Each setter stores its argument
 * unchanged and each getter returns it, with no checks or conversion.
 */
package com.zaldavo.tenth.social.science.mcq.gseb.Model;

public class GetChapter_Model {
    /**
     * Every field starts null until its setter runs; ChapterTotal_Record is a String, so callers
     * must parse it themselves.
     */
    private String Chapter_Code, ChapterName_Guj, ChapterName_Eng, ChapterTotal_Record;

    public String getChapter_Code() {
        return Chapter_Code;
    }

    public String getChapterName_Guj() {
        return ChapterName_Guj;
    }

    public String getChapterName_Eng() {
        return ChapterName_Eng;
    }

    public String getChapterTotal_Record() {
        return ChapterTotal_Record;
    }

    /**
     * The parameter differs from the field only in its first letter's case, so the bare left-hand
     * name is the field; giving both the same name would make this a self-assignment.
     */
    public void setChapter_Code(String chapter_Code) {
        Chapter_Code = chapter_Code;
    }

    public void setChapterName_Guj(String chapterName_Guj) {
        ChapterName_Guj = chapterName_Guj;
    }

    public void setChapterName_Eng(String chapterName_Eng) {
        ChapterName_Eng = chapterName_Eng;
    }

    public void setChapterTotal_Record(String chapterTotal_Record) {
        ChapterTotal_Record = chapterTotal_Record;
    }
}
